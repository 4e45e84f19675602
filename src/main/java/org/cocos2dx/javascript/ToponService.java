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
        ToponInfo interfaceInfo = null;
        List<ToponInfo> arrayList = null;
        XmlPullParser newPullParser = Xml.newPullParser();
        newPullParser.setInput(inputStream, "utf-8");
        int eventType = newPullParser.getEventType();
        // 0, 1, 2 and 3 are XmlPullParser's START_DOCUMENT, END_DOCUMENT, START_TAG and END_TAG.
        while (eventType != 1) {
            switch (eventType) {
                case 0:
                    break;
                case 2:
                    if ("params".equals(newPullParser.getName())) {
                        arrayList = new ArrayList<>();
                    } else if ("param".equals(newPullParser.getName())) {
                        interfaceInfo = new ToponInfo();
                        // Takes the first attribute, whatever its name.
                        interfaceInfo.setName(newPullParser.getAttributeValue(0));
                    } else if ("id".equals(newPullParser.getName())) {
                        // nextText() consumes the text through the id end tag.
                        interfaceInfo.setId(newPullParser.nextText());
                    }
                    break;
                case 3:
                    if ("param".equals(newPullParser.getName())) {
                        arrayList.add(interfaceInfo);
                        interfaceInfo = null;
                    }
                    break;
            }
            eventType = newPullParser.next();
        }
        Log.e("获取XML配置文件", "XML配置文件输出来的信息为" + arrayList);
        return arrayList;
    }

}
