package androidx.fragment.app;

import android.view.View;

class FragmentManagerImpl$3$1 implements Runnable {
    final FragmentManagerImpl$3 outer;

    FragmentManagerImpl$3$1(FragmentManagerImpl$3 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Does nothing when e() is null. Otherwise it clears it with null before calling the
        // owner's a(...).
        if (this.outer.val$b.e() != null) {
            this.outer.val$b.a((View)null);
            FragmentManagerImpl$3 owner = this.outer;
            owner.this$0.a(owner.val$b, owner.val$b.z(), 0, 0, false);
        }

    }
}
