/*
 * Stand-in for ButterKnife 8.8.1's obfuscated name of DebouncingOnClickListener, whose doClick is
 * named b: the served listener drops a second click in the same frame and hands the first to b.
 */
package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a_2 extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}
