package com.alberen.app.activity;

import com.yc.framework.android.core.ui.activity.UiActivity;
import com.yc.framework.android.core.vm.BaseViewModel;

/**
 * The app's base for its screens on the framework.
 */
public abstract class BaseUiActivity<VM extends BaseViewModel> extends UiActivity<VM> {
}
