/*
 * Stand-in for LitePal's LitePalAttr (org.litepal 1.x, not served by any registry): the settings
 * of assets/litepal.xml, read once.
 */
package org.litepal.parser;

import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings of {@code assets/litepal.xml}:
 * <pre>
 * &lt;litepal&gt;
 *     &lt;dbname value="name" /&gt;
 *     &lt;version value="1" /&gt;
 *     &lt;list&gt;
 *         &lt;mapping class="com.example.Entity" /&gt;
 *     &lt;/list&gt;
 * &lt;/litepal&gt;
 * </pre>
 */
public final class LitePalAttr {

    private static LitePalAttr instance;

    private String dbName;
    private int version = 1;
    private final List<String> classNames = new ArrayList<>();

    private LitePalAttr() {
    }

    /**
     * Parses assets/litepal.xml on first use; LitePalApplication.initialize must have run.
     */
    public static synchronized LitePalAttr getInstance() {
        if (instance == null) {
            LitePalAttr attr = new LitePalAttr();
            attr.parse();
            instance = attr;
        }
        return instance;
    }

    private void parse() {
        InputStream in = null;
        try {
            in = LitePalApplication.getContext().getAssets().open("litepal.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("dbname".equals(name)) {
                    dbName = parser.getAttributeValue(null, "value").trim();
                } else if ("version".equals(name)) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(name)) {
                    classNames.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (dbName == null || dbName.isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
    }

    /** Database name, without the ".db" the file gets. */
    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    /** Classes mapped to tables, in file order. */
    public List<String> getClassNames() {
        return Collections.unmodifiableList(classNames);
    }
}
