/*
 * Maps special broadcast symbol characters to plain bracketed text, such as an enclosed letter to
 * "[S]" or an enclosed kanji to its kanji in brackets. One shared instance holds the table, which
 * the constructor fills once. Callers look up a symbol and get its text form.
 */
package app.guide;

import java.util.LinkedHashMap;

public final class AribSymbolMap {

    public static final AribSymbolMap INSTANCE = new AribSymbolMap();

    /**
     * A LinkedHashMap keeps the insertion order below, so iterating the map visits the symbols in
     * that fixed order.
     */
    public final LinkedHashMap symbolMap = new LinkedHashMap();

    public AribSymbolMap() {
        // Most keys are written as surrogate pairs, so one symbol is one code point but two Java
        // chars, and a char-by-char scan will not match them.
        symbolMap.put("\uD83C\uDD4A", "[HV]");  // HV
        symbolMap.put("\uD83C\uDD4C", "[SD]");  // SD
        symbolMap.put("\uD83C\uDD3F", "[P]");   // P
        symbolMap.put("\uD83C\uDD46", "[W]");   // W
        symbolMap.put("\uD83C\uDD4B", "[MV]");  // MV
        symbolMap.put("\uD83C\uDE10", "[\u624B]"); // 手
        symbolMap.put("\uD83C\uDE11", "[\u5B57]"); // 字
        symbolMap.put("\uD83C\uDE12", "[\u53CC]"); // 双
        symbolMap.put("\uD83C\uDE13", "[\u30C7]"); // デ
        symbolMap.put("\uD83C\uDD42", "[S]");   // S
        symbolMap.put("\uD83C\uDE14", "[\u4E8C]"); // 二
        symbolMap.put("\uD83C\uDE15", "[\u591A]"); // 多
        symbolMap.put("\uD83C\uDE16", "[\u89E3]"); // 解
        symbolMap.put("\uD83C\uDD4D", "[SS]");  // SS
        symbolMap.put("\uD83C\uDD31", "[B]");   // B
        symbolMap.put("\uD83C\uDD3D", "[N]");   // N
        symbolMap.put("\uD83C\uDE17", "[\u5929]"); // 天
        symbolMap.put("\uD83C\uDE18", "[\u4EA4]"); // 交
        symbolMap.put("\uD83C\uDE19", "[\u6620]"); // 映
        symbolMap.put("\uD83C\uDE1A", "[\u7121]"); // 無
        symbolMap.put("\uD83C\uDE1B", "[\u6599]"); // 料
        // This key and the one mapped to "(秘)" are single chars in the Basic Multilingual Plane.
        symbolMap.put("\u26BF", "[\u9375]");    // ⚿ 鍵
        symbolMap.put("\uD83C\uDE1C", "[\u524D]"); // 前
        symbolMap.put("\uD83C\uDE1D", "[\u5F8C]"); // 後
        symbolMap.put("\uD83C\uDE1E", "[\u518D]"); // 再
        symbolMap.put("\uD83C\uDE1F", "[\u65B0]"); // 新
        symbolMap.put("\uD83C\uDE20", "[\u521D]"); // 初
        symbolMap.put("\uD83C\uDE21", "[\u7D42]"); // 終
        symbolMap.put("\uD83C\uDE22", "[\u751F]"); // 生
        symbolMap.put("\uD83C\uDE23", "[\u8CA9]"); // 販
        symbolMap.put("\uD83C\uDE24", "[\u58F0]"); // 声
        symbolMap.put("\uD83C\uDE25", "[\u5439]"); // 吹

        symbolMap.put("\uD83C\uDD4E", "[PPV]");

        symbolMap.put("\uD83C\uDD9E", "[4K]");
        symbolMap.put("\uD83C\uDD9F", "[8K]");
        symbolMap.put("\uD83C\uDDA7", "[HDR]");
        symbolMap.put("\uD83C\uDDA2", "[22.2]");
        symbolMap.put("\uD83C\uDDA0", "[5.1]");

        // The last two entries use round brackets instead of square ones.
        symbolMap.put("\u3299", "(\u79D8)"); // ㊙ → (秘)
        symbolMap.put("\uD83C\uDE00", "(\u4ED6)"); // 🈀 → (他)
    }
}
