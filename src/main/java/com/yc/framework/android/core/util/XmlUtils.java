/*
 * Reads an XML document into a map from the first attribute value of each string element to that
 * element's text. It walks the pull parser's events until the end of the document, and elements
 * with other names are skipped.
 */
package com.yc.framework.android.core.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @desc: xml 相关工具类
 */
public class XmlUtils {

    private static final String XML_TAG_ITEM_TAG = "string";

    /**
     * 解析xml文件，返回Map对象
     *
     * @param filePath
     * @return
     */
    public static Map<String, String> parse(String filePath) throws XmlPullParserException, IOException {
        // The file stream is closed when parsing ends or throws.
        try (FileInputStream is = new FileInputStream(filePath)) {
            return parse(is);
        }
    }

    /**
     * 解析xml文件，返回Map对象
     *
     * @param is xml文件的输入流
     * @return
     */
    public static Map<String, String> parse(InputStream is) throws XmlPullParserException, IOException {
        Map<String, String> results = new HashMap<String, String>();

        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(is, "UTF-8");

        String key = null, value = null;
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals(XML_TAG_ITEM_TAG)) {
                        // The first attribute is taken whatever its name; a string element with no
                        // attributes makes the parser throw.
                        key = parser.getAttributeValue(0);//name属性
                        // nextText leaves the parser on the end tag, so the next call to
                        // parser.next moves past this element; a later element with the same key
                        // overwrites the earlier value.
                        value = parser.nextText();//值
                        if (key != null) {
                            results.put(key, value);
                        }
                    }
                    break;
            }
            eventType = parser.next();
        }

        return results;
    }
}
