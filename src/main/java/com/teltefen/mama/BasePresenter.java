package com.teltefen.mama;

/**
 * The events that the pay presenters post. Each pay event is the app's event of the same name, so
 * the screens that subscribe to com.teltefen.mama.event receive it.
 */
public interface BasePresenter {

    /**
     * The answer of a pay channel: type 1 is Alipay, 2 is WeChat; resultCode is the channel's code.
     */
    class PayResultEvent {

        private final int type;
        private final int resultCode;

        public PayResultEvent(int type, int resultCode) {
            this.type = type;
            this.resultCode = resultCode;
        }

        public int getType() {
            return type;
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    class PaySucceedEvent extends com.teltefen.mama.event.PaySucceedEvent {
    }

    class PayCancelEvent extends com.teltefen.mama.event.PayCancelEvent {
    }

    class OrderCancelEvent extends com.teltefen.mama.event.OrderCancelEvent {
    }
}
