package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for Fragmentation's SupportFragment (Fragmentation is not served by any registry):
 * navigation on the host's fragment back stack. A started fragment replaces this one in its
 * container and the step goes on the back stack; pop() goes back one step.
 * onEnterAnimationEnd runs once the view exists (the stand-in animates nothing) and
 * onSupportVisible on each resume.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    private Bundle savedState;

    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        view.post(() -> {
            if (isAdded()) {
                onEnterAnimationEnd(savedState);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onSupportVisible();
    }

    protected void hideSoftInput() {
        delegate.hideSoftInput();
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void start(ISupportFragment to) {
        show(containerId(), to);
    }

    /**
     * The request code travels in the started fragment's target, as with support fragments.
     */
    public void startForResult(ISupportFragment to, int requestCode) {
        ((Fragment) to).setTargetFragment(this, requestCode);
        start(to);
    }

    public void startWithPop(ISupportFragment to) {
        int container = containerId();
        requireFragmentManager().popBackStackImmediate();
        show(container, to);
    }

    /**
     * Pops back to the fragment of the given class (and it too when includeTarget), then starts
     * the new one.
     */
    public void startWithPopTo(ISupportFragment to, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        int container = containerId();
        requireFragmentManager().popBackStackImmediate(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        show(container, to);
    }

    private int containerId() {
        return ((View) getView().getParent()).getId();
    }

    private void show(int container, ISupportFragment to) {
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        if (getActivity() instanceof SupportActivity) {
            FragmentAnimator animator = ((SupportActivity) getActivity()).onCreateFragmentAnimator();
            transaction.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        transaction.replace(container, (Fragment) to, to.getClass().getName())
                .addToBackStack(to.getClass().getName())
                .commit();
    }

    public void pop() {
        requireFragmentManager().popBackStack();
    }
}
