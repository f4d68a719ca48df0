/*
 * Stand-in for Durban 1.0.1's Controller as the code names it: its builder's ag is enable, ah
 * rotation, ai rotationTitle, aj scale, ak scaleTitle and rF build. It holds the real controller
 * (renamed RealController by build/renames.txt).
 */
package com.yanzhenjie.durban;

public class Controller {

    final RealController real;

    Controller(RealController real) {
        this.real = real;
    }

    public static Builder newBuilder() {
        return new Builder(RealController.newBuilder());
    }

    public static class Builder {

        private final RealController.Builder builder;

        Builder(RealController.Builder builder) {
            this.builder = builder;
        }

        public Builder ag(boolean enable) {
            builder.enable(enable);
            return this;
        }

        public Builder ah(boolean rotation) {
            builder.rotation(rotation);
            return this;
        }

        public Builder ai(boolean rotationTitle) {
            builder.rotationTitle(rotationTitle);
            return this;
        }

        public Builder aj(boolean scale) {
            builder.scale(scale);
            return this;
        }

        public Builder ak(boolean scaleTitle) {
            builder.scaleTitle(scaleTitle);
            return this;
        }

        public Controller rF() {
            return new Controller(builder.build());
        }
    }
}
