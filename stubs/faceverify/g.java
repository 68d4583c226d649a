/*
 * Stand-in for the face SDK's frame cache (faceverify.g): a..d hold the last frame (bytes, width,
 * height, rotation), f..i the frame of the best face attributes j, e_3 the recent attributes.
 */
package faceverify;

import com.veldavan.toyger.base.algorithm.TGFaceAttr;
import com.veldavan.toyger.base.face.ToygerFaceAttr;

import java.util.ArrayList;

public class g {
    public static g k = new g();

    public byte[] a;
    public int b;
    public int c;
    public int d;
    public byte[] f;
    public int g;
    public int h;
    public int i;
    public TGFaceAttr j;
    public ArrayList<ToygerFaceAttr> e_3 = new ArrayList<>();

    public void a(byte[] frame, int width, int height, int rotation) {
        this.a = frame;
        this.b = width;
        this.c = height;
        this.d = rotation;
    }
}
