/*
 * Declares twenty-three public constant byte arrays, emptyA through emptyW, each of length zero;
 * no code here reads or writes them.
 */
package drarebex.blelib.device.scale;

public class ScaleCommands {

    /**
     * final fixes only the reference. Each array has no elements, so there is nothing inside it to
     * change. Each field is still its own array instance, so == between any two of them is false.
     */
    public static final byte[] emptyA = new byte[]{};
    public static final byte[] emptyB = new byte[]{};
    public static final byte[] emptyC = new byte[]{};
    public static final byte[] emptyD = new byte[]{};
    public static final byte[] emptyE = new byte[]{};
    public static final byte[] emptyF = new byte[]{};
    public static final byte[] emptyG = new byte[]{};
    public static final byte[] emptyH = new byte[]{};
    public static final byte[] emptyI = new byte[]{};
    public static final byte[] emptyJ = new byte[]{};
    public static final byte[] emptyK = new byte[]{};
    public static final byte[] emptyL = new byte[]{};
    public static final byte[] emptyM = new byte[]{};
    public static final byte[] emptyN = new byte[]{};
    public static final byte[] emptyO = new byte[]{};
    public static final byte[] emptyP = new byte[]{};
    public static final byte[] emptyQ = new byte[]{};
    public static final byte[] emptyR = new byte[]{};
    public static final byte[] emptyS = new byte[]{};
    public static final byte[] emptyT = new byte[]{};
    public static final byte[] emptyU = new byte[]{};
    public static final byte[] emptyV = new byte[]{};
    public static final byte[] emptyW = new byte[]{};

}
