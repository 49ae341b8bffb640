/*
 * Rotates frames stored as a width*height luma plane followed by interleaved chroma byte pairs at
 * half resolution. Each rotation builds a fresh width*height*3/2 buffer, and rotate selects one by
 * angle.
 */
package minofen.com.idbankcard.idcard;

public class RotaterUtil {

    /**
     * Angles other than 90, 180 and 270 return the same array untouched, with no copy.
     */
    public static byte[] rotate(byte[] nv21, int imageWidth, int imageHeight, int cameraMode){
        switch (cameraMode){
            case 90:
                nv21 = rotateYUV420Degree90(nv21,imageWidth,imageHeight);
                break;
            case 180:
                nv21 = rotateYUV420Degree180(nv21,imageWidth,imageHeight);
                break;
            case 270:
                nv21 = rotateYUV420Degree270(nv21,imageWidth,imageHeight);
                break;
        }
        return nv21;
    }

    // Rotate the Y luma
    public static byte[] rotateYUV420Degree90(byte[] nv21,int imageWidth,int imageHeight) {
        byte[] newnv21 = new byte[imageWidth * imageHeight * 3 / 2];
        int i = 0;
        int count = 0;
        // Source column i, read from the bottom row up, becomes output row i; a 2x2 plane a b / c
        // d becomes c a d b.
        for (i = 0; i < imageWidth; i++) {
            for (int j = imageHeight - 1; j >= 0; j--) {
                newnv21[count++] = nv21[j * imageWidth + i];
            }
        }

        // Chroma fills from the end backwards, rightmost pair first; byte k goes in before k-1 so
        // each pair reads in its original order.
        i = imageWidth * imageHeight * 3 / 2 - 1;
        for (int k = imageWidth - 1; k > 0; k -= 2) {
            for (int j = 0; j < imageHeight / 2; j++) {
                newnv21[i--] = nv21[imageWidth * imageHeight + j * imageWidth + k];
                newnv21[i--] = nv21[imageWidth * imageHeight + j * imageWidth + (k - 1)];
            }
        }
        return newnv21;
    }

    public static byte[] rotateYUV420Degree180(byte[] nv21,int imageWidth,int imageHeight) {
        byte[] newnv21 = new byte[imageWidth * imageHeight * 3 / 2];
        int i = 0;
        int count = 0;
        // At 180 degrees the luma bytes are just copied in reverse order.
        for (i = imageWidth * imageHeight - 1; i >= 0; i--) {
            newnv21[count++] = nv21[i];
        }
        // Chroma is reversed a pair at a time, copying i-1 then i, so the bytes inside each pair
        // keep their order.
        for (i = imageWidth * imageHeight * 3 / 2 - 1; i >= imageWidth
                * imageHeight; i -= 2) {
            newnv21[count++] = nv21[i - 1];
            newnv21[count++] = nv21[i];
        }
        return newnv21;
    }

    public static byte[] rotateYUV420Degree270(byte[] nv21,int imageWidth,int imageHeight) {
        byte[] newnv21 = new byte[imageWidth * imageHeight * 3 / 2];
        int i = 0;
        int count = 0;
        // Columns run from rightmost to leftmost, each read top to bottom, so source column
        // imageWidth-1 becomes the first output row.
        for (i = imageWidth - 1; i >= 0; i--) {
            for (int j = 0; j < imageHeight; j++) {
                newnv21[count] = nv21[j * imageWidth + i];
                count++;
            }
        }
        for (i = imageWidth - 1; i > 0; i -= 2) {
            for (int j = 0; j < imageHeight / 2; j++) {
                newnv21[count++] = nv21[imageWidth * imageHeight + j * imageWidth + i - 1];
                newnv21[count++] = nv21[imageWidth * imageHeight + j * imageWidth + i];
            }
        }
        return newnv21;
    }
}
