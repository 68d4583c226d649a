package app.content;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Inflates a color state list XML; the parsing is androidx core's ColorStateListInflaterCompat.
 */
public final class ColorStateListInflater {

    public static ColorStateList createFromXml(Resources resources, XmlPullParser parser,
            Resources.Theme theme) throws XmlPullParserException, IOException {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
