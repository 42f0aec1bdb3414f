/*
 * Hands out sequential int ids: nextId returns the counter and then increments it, and each
 * constant adds 0x2000000 to the next value.
 */
package app.ids;

public abstract class ItemIds {

    /**
     * Declared before the constants because static initializers run in textual order; if its
     * initializer ran after them, it would reset the counter to 0 after they were assigned.
     */
    public static int idCounter = 0;
    public static int nextId() {
        return idCounter++;
    }

    /**
     * The first constant takes 0x2000000 and each next one adds 1, so idSlotW, the 22nd, is
     * 0x2000015, and later nextId calls continue from 22.
     */
    public static final int idSlotB = nextId() + 0x2000000;
    public static final int idSlotC = nextId() + 0x2000000;
    public static final int idSlotD = nextId() + 0x2000000;
    public static final int idSlotE = nextId() + 0x2000000;
    public static final int idSlotF = nextId() + 0x2000000;
    public static final int idSlotG = nextId() + 0x2000000;
    public static final int idSlotH = nextId() + 0x2000000;
    public static final int idSlotI = nextId() + 0x2000000;
    public static final int idSlotJ = nextId() + 0x2000000;
    public static final int idSlotK = nextId() + 0x2000000;
    public static final int idSlotL = nextId() + 0x2000000;
    public static final int idSlotM = nextId() + 0x2000000;
    public static final int idSlotN = nextId() + 0x2000000;
    public static final int idSlotO = nextId() + 0x2000000;
    public static final int idSlotP = nextId() + 0x2000000;
    public static final int idSlotQ = nextId() + 0x2000000;
    public static final int idSlotR = nextId() + 0x2000000;
    public static final int idSlotS = nextId() + 0x2000000;
    public static final int idSlotT = nextId() + 0x2000000;
    public static final int idSlotU = nextId() + 0x2000000;
    public static final int idSlotV = nextId() + 0x2000000;
    public static final int idSlotW = nextId() + 0x2000000;

}
