/*
 * Lists devices found on the local network so the user can pick one to send a video url to. A
 * DeviceRegistryListener added to a UpnpServiceBiz posts add and remove messages to the
 * main-thread handler. The handler keeps the adapter and the searching, list and empty-text views
 * in step with those messages. Picking a device stores it in DLNALibrary and opens
 * DeviceControlActivity with the url this screen was started with. onDestroy stops the loading
 * spinner and removes the listener.
 */
package com.alberen.app.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alberen.app.MyApplication;
import com.alberen.app.R;
import com.alberen.app.dlna.DLNALibrary;
import com.alberen.app.dlna.adapter.GeneralAdapter;
import com.alberen.app.dlna.moduls.searchdevice.entity.DeviceDisplay;
import com.alberen.app.dlna.moduls.searchdevice.listener.DeviceRegistryListener;
import com.alberen.app.dlna.upnp.UpnpServiceBiz;
import com.alberen.app.utils.I18nHelper;
import com.alberen.app.utils.MultiLanguageUtil;

import java.util.Locale;

public class ScreenDeviceActivity extends AppCompatActivity {


    /**
     * These views carry no annotation here but are assigned by ScreenDeviceActivity_ViewBinding
     * when ButterKnife.bind runs in onCreate, and are null before that.
     */
    ImageView iv_loading;
    TextView tv_wifi;
    RelativeLayout rl_searching;
    ListView rv_device;
    TextView tv_no_device;
    TextView tvTitle;
    TextView tv_searching;

    private GeneralAdapter<DeviceDisplay> adapter;
    private DeviceRegistryListener mListener;
    private UpnpServiceBiz mUpnpServiceBiz;
    private ObjectAnimator rotateAnimation;

    /**
     * Gets messages from DeviceRegistryListener, with a DeviceDisplay in obj. DEVICE_ADDED adds
     * or refreshes a device and DEVICE_REMOVED removes it. Any message hides the searching panel.
     * The handler is built on the main thread, so it runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DeviceDisplay deviceDisplay = (DeviceDisplay) msg.obj;
            rl_searching.setVisibility(View.GONE);
            rv_device.setVisibility(View.VISIBLE);
            switch (msg.what) {
                case DeviceRegistryListener.DEVICE_ADDED:
                    // When getPosition finds the device, it is removed and inserted back at the
                    // same index so its row shows the fresh data; for example, a device at index 2
                    // goes back to index 2. A device that is not found is added at the end.
                    int position = adapter.getPosition(deviceDisplay);
                    //has device
                    if (adapter.getPosition(deviceDisplay) >= 0) {
                        adapter.remove(deviceDisplay);
                        adapter.insert(deviceDisplay, position);
                    } else {
                        adapter.add(deviceDisplay);
                    }
                    break;
                case DeviceRegistryListener.DEVICE_REMOVED:
                    adapter.remove(deviceDisplay);
                    break;
            }

            // The empty text is updated after every message, so removing the last device shows it
            // again.
            if (adapter.isEmpty()) {
                tv_no_device.setVisibility(View.VISIBLE);
            } else {
                tv_no_device.setVisibility(View.GONE);
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_search);
        // The saved app language is applied before init reads any strings.
        MultiLanguageUtil.changeAppLanguage(this, new Locale(MyApplication.language), false);
        Window window = getWindow();
        // This flag lets the window paint the status bar, so that setStatusBarColor takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorVideoPlay));
        // Binding must come before init, which uses the bound views straight away.
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        I18nHelper.updateLocaleResources(this);
    }

    public void back(View view) {
        finish();
    }

    private void init() {
        tv_searching.setText(getResources().getString(R.string.tv_searc_text));
        tv_no_device.setText(getResources().getString(R.string.no_device_found));
        tvTitle.setText(getResources().getString(R.string.tv_search_title));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Strips the quote marks and angle brackets that getSSID can return around a name; for
        // example, "\"Home\"" becomes Home and "<unknown ssid>" becomes unknown ssid.
        String wifiName = wifiInfo.getSSID().replace("\"", "").replace("<", "").replace(">", "");
        String name = getString(R.string.tv_wifi_name, wifiName);

        tv_wifi.setText(name);


        // The spinner starts 100 ms after init and turns one full circle every 2000 ms, repeating
        // until onDestroy cancels it. The null check keeps a second run from making another
        // animator.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rotateAnimation == null) {
                    rotateAnimation = ObjectAnimator.ofFloat(iv_loading, "rotation", 0f, 360.0f);
                    rotateAnimation.setDuration(2000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(-1);
                    rotateAnimation.setRepeatMode(ValueAnimator.RESTART);

                    rotateAnimation.start();
                }

            }
        }, 100);


        // The adapter is built with null as its initial data, so its rows come only from the
        // handler's messages.
        adapter = new GeneralAdapter<DeviceDisplay>(this, R.layout.list_item_device, null) {
            @Override
            public void convert(ViewHolder holder, final DeviceDisplay item, int position) {
                holder.setText(R.id.tv_device_name, item.toString());

                holder.getView(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen device is stored in the shared DLNALibrary instance, so it
                        // stays available after this screen finishes. The url extra this screen
                        // got, or null if absent, is passed on.
                        DLNALibrary.getInstance().setDeviceDisplay(item);

                        Intent intent = getIntent();
                        String url = intent.getStringExtra("url");
                        startActivity(new Intent(ScreenDeviceActivity.this, DeviceControlActivity.class).putExtra("url", url));
                        finish();
                    }
                });
            }
        };
        rv_device.setAdapter(adapter);


        // The listener is added only after the adapter exists, because the handler uses the
        // adapter on every message.
        mUpnpServiceBiz = UpnpServiceBiz.newInstance();

        mListener = new DeviceRegistryListener(handler);
        mUpnpServiceBiz.addListener(mListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        // Removing the listener stops further messages from reaching the handler once the views
        // are gone.
        mUpnpServiceBiz.removeListener(mListener);
    }


}
