/*
 * Checks the image-URL builders for the Ali and Tencent object stores, and the AMap static-map URL
 * builder, against exact expected strings. Each image builder appends a query made from the
 * actions added to it. ImageFactory converts provider-neutral actions for whichever provider the
 * URL's host points to, unless a service type is set. Actions that carry no parameters add
 * nothing, and when nothing is added the URL is returned unchanged. The map builder leaves out
 * values it rejects and must write decimals with points even under a French locale.
 */
package com.yc.framework.android.core.factory;

import static org.junit.Assert.assertEquals;

import com.yc.framework.android.core.enums.oss.ResizeType;
import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.map.amap.FontType;
import com.yc.framework.android.core.enums.map.amap.MapScale;
import com.yc.framework.android.core.enums.map.amap.MarkerType;
import com.yc.framework.android.core.enums.oss.OssServiceType;
import com.yc.framework.android.core.enums.oss.ali.AliResizeType;
import com.yc.framework.android.core.enums.oss.tencent.TencentCropType;
import com.yc.framework.android.core.model.map.Location;
import com.yc.framework.android.core.model.map.amap.LabelStyle;
import com.yc.framework.android.core.model.map.amap.MarkerStyle;
import com.yc.framework.android.core.model.map.amap.PathStyle;
import com.yc.framework.android.core.model.oss.ali.AliImageInterlace;
import com.yc.framework.android.core.model.oss.ali.AliImageResize;
import com.yc.framework.android.core.model.oss.ali.AliImageRotateAuto;
import com.yc.framework.android.core.model.oss.image.ImageResize;
import com.yc.framework.android.core.model.oss.image.ImageRotateAuto;
import com.yc.framework.android.core.model.oss.tencent.TencentImageCrop;
import com.yc.framework.android.core.model.oss.tencent.TencentImageInterlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UrlFactoriesTest {

    /**
     * The two hosts differ only in provider domain. ImageFactory's provider detection relies on
     * this when no service type is set.
     */
    private static final String ALI = "http://b.oss-cn.aliyuncs.com/a.jpg";
    private static final String TENCENT = "http://b.cos.myqcloud.com/a.jpg";

    @Test
    public void aliUrlCarriesEachActionOrAStyle() {
        // The actions appear in the order they were added, joined by "/" after "image/". Each
        // action is written as its name followed by comma-separated parameters;
        // AliResizeType.M_FIT, for example, is written as "m_mfit".
        assertEquals(ALI + "?x-oss-process=image/resize,m_mfit,w_200,h_100/auto-orient,1/interlace,1",
                ImageAliFactory.newBuilder(ALI)
                        .addAction(new AliImageResize().m(AliResizeType.M_FIT).w(200).h(100))
                        .addAction(new AliImageRotateAuto().value(YesNoStatus.YES))
                        .addAction(new AliImageInterlace().value(YesNoStatus.YES))
                        .create());
        // A style replaces every action: the auto-orient action added after it does not appear in
        // the URL.
        assertEquals(ALI + "?x-oss-process=style/s1", ImageAliFactory.newBuilder(ALI).style("s1")
                .addAction(new AliImageRotateAuto().value(YesNoStatus.YES)).create());
        // A resize with no width, height or mode contributes nothing. With no other action, no "?"
        // is appended at all.
        assertEquals(ALI, ImageAliFactory.newBuilder(ALI).addAction(new AliImageResize()).create());
    }

    @Test
    public void tencentUrlsUseImageMogr2AndImageView2() {
        // Tencent actions go under imageMogr2 in the order added. A width-only crop is written as
        // "300x", with the height part left empty.
        assertEquals(TENCENT + "?imageMogr2/interlace/1/crop/300x", ImageTencentFactory.newBuilder(TENCENT)
                .addAction(new TencentImageInterlace().value(YesNoStatus.YES))
                .addAction(new TencentImageCrop().cropType(TencentCropType.CROP_W).width(300))
                .create());
        // TENCENT_SIMPLE switches to imageView2, where SCALE_WH_MIN becomes mode 3. The
        // auto-rotate action leaves no trace in this form.
        assertEquals(TENCENT + "?imageView2/3/w/50/h/60", ImageFactory.newBuilder(TENCENT)
                .serviceType(OssServiceType.TENCENT_SIMPLE)
                .addAction(new ImageResize().type(ResizeType.SCALE_WH_MIN).width(50).height(60))
                .addAction(new ImageRotateAuto().value(YesNoStatus.YES))
                .create());
    }

    @Test
    public void oneRequestIsConvertedPerProviderFoundFromTheUrl() {
        // Passing true to resize adds auto-orient after the resize. The Ali form is chosen from
        // the URL's host alone.
        assertEquals(ALI + "?x-oss-process=image/resize,m_mfit,w_200,h_100/auto-orient,1",
                ImageFactory.resize(ALI, 200, 100, true));
        // The same 200 by 100 request on a Tencent host becomes an imageMogr2 thumbnail
        // "!200x100r", with auto-orient carrying no value.
        assertEquals(TENCENT + "?imageMogr2/thumbnail/!200x100r/auto-orient", ImageFactory.resize(TENCENT, 200, 100, true));
        // With no service type set, SCALE_WH_MIN_CROP on a Tencent host is written as an
        // imageMogr2 crop rather than imageView2.
        assertEquals(TENCENT + "?imageMogr2/crop/50x60", ImageFactory.newBuilder(TENCENT)
                .addAction(new ImageResize().type(ResizeType.SCALE_WH_MIN_CROP).width(50).height(60)).create());
        // An empty resize on Tencent also leaves the URL bare.
        assertEquals(TENCENT, ImageFactory.newBuilder(TENCENT).addAction(new ImageResize()).create());
    }

    /**
     * The French qualifier gives a locale that formats decimals with commas. The expected URL only
     * holds if the builder formats numbers with points.
     */
    @Test
    @Config(qualifiers = "fr")
    public void staticMapCarriesEveryPartWithPointDecimalsInAnyLocale() {
        Map<MarkerStyle, List<Location>> markers = new LinkedHashMap<>();
        // The second point has longitude -1 and is absent from the expected markers, which shows
        // that invalid points are dropped inside a group.
        markers.put(new MarkerStyle().size(MarkerType.MID).color("0xFF0000").label("A"),
                Arrays.asList(new Location(116.481485, 39.990464), new Location(-1, 39.98)));
        markers.put(new MarkerStyle().url("http://x/i.png"), Collections.singletonList(new Location(116.46, 39.97)));
        Map<LabelStyle, List<Location>> labels = new LinkedHashMap<>();
        labels.put(new LabelStyle("Home").font(FontType.SONG).bold(YesNoStatus.YES).fontSize(12)
                .fontColor("0xFFFFFF").background("0x008000"), Collections.singletonList(new Location(116.5, 39.9)));
        Map<PathStyle, List<Location>> paths = new LinkedHashMap<>();
        // The float transparencies 0.5f and 0.25f must be written as "0.5" and "0.25", with path
        // points joined by ";".
        paths.put(new PathStyle().weight(5).color("0x0000FF").transparency(0.5f).fillColor("0xFF0000").fillTransparency(0.25f),
                Arrays.asList(new Location(116.3, 39.9), new Location(116.4, 39.95), new Location(116.41, 39.96),
                        new Location(116.42, 39.97), new Location(116.43, 39.98)));
        // Groups of one kind are joined by "|", and a style is separated from its points by ":".
        // Width 1080 and height 720 at HIGH scale come out as size 480*320 with scale=2.
        assertEquals("https://restapi.amap.com/v3/staticmap?key=k&location=116.481485,39.990464&zoom=10&size=480*320"
                        + "&scale=2&markers=mid,0xFF0000,A:116.481485,39.990464|-1,http://x/i.png,0:116.46,39.97"
                        + "&labels=Home,1,1,12,0xFFFFFF,0x008000:116.5,39.9"
                        + "&paths=5,0x0000FF,0.5,0xFF0000,0.25:116.3,39.9;116.4,39.95;116.41,39.96;116.42,39.97;116.43,39.98"
                        + "&traffic=0",
                MapAMapFactory.newBuilder("k").longitude(116.481485).latitude(39.990464).zoom(10).width(1080).height(720)
                        .scale(MapScale.HIGH).markers(markers).labels(labels).paths(paths).traffic(YesNoStatus.NO).create());
    }

    @Test
    public void staticMapDropsBadValuesAndKeepsTheMinimumHeight() {
        // Longitude -1 removes the location entirely, and zoom 20 removes the zoom parameter.
        // Height 360 still yields a size, 720*240, and no scale parameter is written.
        assertEquals("https://restapi.amap.com/v3/staticmap?key=k&size=720*240",
                MapAMapFactory.newBuilder("k").longitude(-1).latitude(39).zoom(20).width(1080).height(360).create());
    }
}
