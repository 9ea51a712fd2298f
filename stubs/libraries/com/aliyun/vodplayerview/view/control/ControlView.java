package com.aliyun.vodplayerview.view.control;

/**
 * Stand-in for the Aliyun player UI module (a demo source module, never released as an artifact):
 * the play state of the controls and the listener of their showing and hiding.
 */
public class ControlView {

    public enum PlayState {
        Playing, NotPlaying
    }

    public interface OnHideListener {
        void onHide();

        void onShow();
    }
}
