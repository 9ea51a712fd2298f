/*
 * Builds a URL for the AMap static map image service: a Builder collects settings, and create()
 * joins them into query parameters. newBuilder takes the key. The Builder copies the class-wide
 * base URL, the default maximum width and the minimum height when it is constructed, so
 * setMapBaseUrl only affects builders created afterwards. The setters only store values, and all
 * checks happen in create(), which leaves out any parameter that is unset or out of range instead
 * of failing. Markers, labels and paths share toParam, which filters invalid entries, applies a
 * count cap and joins groups with "|" and coordinates with ";".
 */
package com.yc.framework.android.core.factory;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.map.amap.MapScale;
import com.yc.framework.android.core.model.map.Location;
import com.yc.framework.android.core.model.map.amap.BaseMapAMapBean;
import com.yc.framework.android.core.model.map.amap.LabelStyle;
import com.yc.framework.android.core.model.map.amap.MarkerStyle;
import com.yc.framework.android.core.model.map.amap.PathStyle;
import com.yc.framework.android.core.util.FormatUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 高德地图图片获取 配置工厂(可通过{@link #setMapBaseUrl(String)}更改基础连接，建议在自建的Application 第一次初始化时配置)
 */
public class MapAMapFactory {


    /**
     * This is the initial maxWidth; when both width and height are set, create() scales the image
     * to this width.
     */
    private final static int DEFAULT_WIDTH = 480; // 默认宽度
    /**
     * This is the initial minHeight; when scaling to maxWidth would give a shorter image, create()
     * uses this height instead.
     */
    private final static int MIN_HEIGHT = 240; // 最小高度

    /**
     * 高德地图静态图基础链接
     */
    private static String MAP_BASE_URL = "https://restapi.amap.com/v3/staticmap?";

    /**
     * The value is read only when a Builder is constructed, so existing builders keep the old one.
     * A replacement must end in "?" or "&", because create() appends "key=" directly after it.
     */
    public static void setMapBaseUrl(String baseUrl) {
        MAP_BASE_URL = baseUrl;
    }

    /**
     * No instances are needed, since everything goes through newBuilder.
     */
    private MapAMapFactory() {
    }

    /**
     * The key is stored as given and is always the first parameter create() appends.
     */
    public static Builder newBuilder(String key) {
        return new Builder(key);
    }


    public static class Builder {

        private String key; // （必填）网站通过申请，获取key
        private double longitude; // 地图中心经度(必填)
        private double latitude; // 地图中心纬度(必填)
        /**
         * The default is 14, and create() emits it only within 1..17, so an out-of-range value
         * quietly drops the zoom parameter.
         */
        private int zoom = 14; // 地图级别(非必填)
        /**
         * Width and height both default to 0, and size is emitted only when both are positive;
         * create() uses them as an aspect ratio, not as the final pixel size.
         */
        private int width; // 宽度
        private int height; // 高度
        private int maxWidth; // 最大宽度
        private int minHeight; // 最小高度
        private MapScale scale; // 图片大小(非必填)
        /**
         * Keys are styles and values are the points drawn in that style; a null key or an empty
         * list is ignored when the URL is built.
         */
        private Map<MarkerStyle, List<Location>> markers; // 标记点
        private Map<LabelStyle, List<Location>> labels; // 标注
        private Map<PathStyle, List<Location>> paths; // 路径
        private YesNoStatus traffic; // 路况
        private String baseUrl;

        private Builder(String key) {
            this.key = key;
            this.baseUrl = MAP_BASE_URL;
            this.maxWidth = DEFAULT_WIDTH;
            this.minHeight = MIN_HEIGHT;
        }

        /**
         * This overrides the base URL for this builder only, and the same "?" suffix rule applies.
         */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * 地图中心经度(必填)
         * @param longitude Longitude
         */
        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * 地图中心纬度(必填)
         * @param latitude Latitude
         */
        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * 地图级别(非必填)
         * @param zoom 范围：1-17
         */
        public Builder zoom(int zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * 宽度(非必填)
         * @param width Width
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /**
         * 高度(非必填)
         * @param height 图片高度
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * 图片大小(非必填)
         * @param scale 图片大小
         */
        public Builder scale(MapScale scale) {
            this.scale = scale;
            return this;
        }

        /**
         * 标记点(非必填)<br>
         * 默认最多显示10个标记点，生成链接时会做数量过滤
         * @param markers 标记点
         */
        public Builder markers(Map<MarkerStyle, List<Location>> markers) {
            this.markers = markers;
            return this;
        }

        /**
         * 标注(非必填)<br>
         * 默认最多显示10个标注，生成链接时会做数量过滤
         * @param labels 标注
         */
        public Builder labels(Map<LabelStyle, List<Location>> labels) {
            this.labels = labels;
            return this;
        }

        /**
         * 路径(非必填)<br>
         * 默认最多显示4条，生成链接时会做数量过滤
         * @param paths 路径
         */
        public Builder paths(Map<PathStyle, List<Location>> paths) {
            this.paths = paths;
            return this;
        }

        /**
         * 路况(非必填)
         * @param traffic 路况
         */
        public Builder traffic(YesNoStatus traffic) {
            this.traffic = traffic;
            return this;
        }

        /**
         * 最大宽度
         * @param maxWidth 最大宽度
         */
        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * 最小高度
         * @param minHeight 最小高度
         */
        public Builder minHeight(int minHeight) {
            this.minHeight = minHeight;
            return this;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getKey() {
            return key;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public int getZoom() {
            return zoom;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public MapScale getScale() {
            return scale;
        }

        public Map<MarkerStyle, List<Location>> getMarkers() {
            return markers;
        }

        public Map<LabelStyle, List<Location>> getLabels() {
            return labels;
        }

        public Map<PathStyle, List<Location>> getPaths() {
            return paths;
        }

        public YesNoStatus getTraffic() {
            return traffic;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMinHeight() {
            return minHeight;
        }

        /**
         * 按配置拼接链接参数
         * @return 返回地图图床链接
         */
        public String create() {
            StringBuilder builder = new StringBuilder(baseUrl);
            builder.append("key=").append(key);
            // Both coordinates must be strictly positive, so a zero or negative value, including
            // the unset default 0, leaves out location entirely.
            if (longitude > 0 && latitude > 0) {
                // 默认6位小数(太多经纬度基本无效)
                DecimalFormat decimalFormat = FormatUtils.getDecimalFormat("#.######");
                builder.append("&location=").append(decimalFormat.format(longitude)).append(",").append(decimalFormat.format(latitude));
            }
            if (zoom >= 1 && zoom <= 17) {
                builder.append("&zoom=").append(zoom);
            }
            // With the defaults maxWidth 480 and minHeight 240, width 800 and height 600 give
            // viewHeight 480*600/800 = 360, so the result is size=480*360. Width 1000 and height
            // 400 give 192, which is below 240, so the width becomes 1000*240/400 = 600 and the
            // result is size=600*240. Integer division truncates both results.
            if (width > 0 && height > 0) {
                builder.append("&size=");
                // 默认按最大值显示
                int viewWidth = maxWidth;
                int viewHeight = viewWidth * height / width;
                if (viewHeight < minHeight) {
                    // 显示小默认按最小高度等比处理
                    builder.append(width * minHeight / height).append("*").append(minHeight);
                } else {
                    builder.append(viewWidth).append("*").append(viewHeight);
                }
            }
            // Scale and traffic both use the enum's getKey() as the parameter value.
            if (scale != null) {
                builder.append("&scale=").append(scale.getKey());
            }
            // The caps are 10 markers, 10 labels and 4 paths. toParam returns null when nothing
            // valid is left, and the parameter is then skipped.
            if (!ObjectUtils.isEmpty(markers)) {
                // With perStyle false, the cap counts individual points, so a style can be cut off
                // partway through its list.
                String param = toParam("&markers=", markers, 10, false);
                if (!TextUtils.isEmpty(param)) {
                    builder.append(param);
                }
            }

            if (!ObjectUtils.isEmpty(labels)) {
                String param = toParam("&labels=", labels, 10, false);
                if (!TextUtils.isEmpty(param)) {
                    builder.append(param);
                }
            }
            if (!ObjectUtils.isEmpty(paths)) {
                // Paths pass perStyle true, so the cap of 4 counts path groups, and every valid
                // point of a kept path is included.
                String param = toParam("&paths=", paths, 4, true);
                if (!TextUtils.isEmpty(param)) {
                    builder.append(param);
                }
            }
            if (traffic != null) {
                builder.append("&traffic=").append(traffic.getKey());
            }
            // The parameter order is fixed: key, location, zoom, size, scale, markers, labels,
            // paths, traffic.
            return builder.toString();
        }

        /**
         * Builds prefix plus groups joined by "|". Each group is the style's toParam() followed by
         * its coordinates joined by ";". maxIndex counts emitted locations across all styles, or
         * emitted styles when perStyle is set. Entries are read in the map's iteration order, so
         * which items survive the cap depends on the map type. For example, style A with two
         * points and style B with one give
         * "&markers=" + A + "116.48,39.99;116.47,39.98|" + B + "116.46,39.97".
         */
        private static String toParam(String prefix, Map<? extends BaseMapAMapBean, List<Location>> map, int maxIndex, boolean perStyle) {
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (Map.Entry<? extends BaseMapAMapBean, List<Location>> entry : map.entrySet()) {
                // This is checked before each entry, so the loop stops once earlier groups have
                // reached the cap.
                if (index >= maxIndex) {
                    break;
                }
                // A null style is skipped because its toParam() supplies the group's prefix.
                if (entry == null || entry.getKey() == null) {
                    continue;
                }
                List<Location> markerList = entry.getValue();
                if (ObjectUtils.isEmpty(markerList)) {
                    continue;
                }
                StringBuilder item = new StringBuilder();
                for (Location marker : markerList) {
                    // Per style, index does not move here and is below the cap from the check
                    // above.
                    if (index >= maxIndex) {
                        break;
                    }
                    // Points with a non-positive coordinate are dropped and do not count toward
                    // the cap.
                    if (marker == null
                            || marker.getLongitude() <= 0
                            || marker.getLatitude() <= 0) {
                        continue;
                    }
                    if (item.length() > 0) {
                        item.append(";");
                    }
                    // This uses the same pattern as the centre location in create().
                    DecimalFormat decimalFormat = FormatUtils.getDecimalFormat("#.######");
                    item.append(decimalFormat.format(marker.getLongitude())).append(",").append(decimalFormat.format(marker.getLatitude()));
                    if (!perStyle) {
                        index++;
                    }
                }
                // A style whose points were all dropped adds no group and no separator, and for
                // paths it uses none of the cap.
                if (item.length() > 0) {
                    if (builder.length() > 0) {
                        builder.append("|");
                    }
                    builder.append(entry.getKey().toParam());
                    builder.append(item);
                    if (perStyle) {
                        index++;
                    }
                }
            }
            // Returning null rather than the bare prefix lets create() skip the parameter.
            if (builder.length() > 0) {
                return prefix + builder.toString();
            }
            return null;
        }
    }
}
