package me.yokeyword.fragmentation.anim;

/**
 * Stand-in for Fragmentation's DefaultVerticalAnimator (Fragmentation is not served by any
 * registry): the platform's fade in and out, the stand-in shipping no animations of its own.
 */
public class DefaultVerticalAnimator extends FragmentAnimator {

    public DefaultVerticalAnimator() {
        super(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
