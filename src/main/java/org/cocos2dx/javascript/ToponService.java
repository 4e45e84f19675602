package org.cocos2dx.javascript;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ToponService {
    /**
     * Reads <params> holding <param> entries, each with an <id>. The result is null when no params
     * element appears.
     */
    public static List<ToponInfo> getInfoFromXML(InputStream inputStream) throws IOException, XmlPullParserException {
        ToponInfo info = null;
        List<ToponInfo> infoList = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("params".equals(parser.getName())) {
                        infoList = new ArrayList<>();
                    } else if ("param".equals(parser.getName())) {
                        info = new ToponInfo();
                        // Takes the first attribute, whatever its name.
                        info.setName(parser.getAttributeValue(0));
                    } else if ("id".equals(parser.getName())) {
                        // nextText() consumes the text through the id end tag.
                        info.setId(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("param".equals(parser.getName())) {
                        infoList.add(info);
                        info = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        Log.e("获取XML配置文件", "XML配置文件输出来的信息为" + infoList);
        return infoList;
    }

}
