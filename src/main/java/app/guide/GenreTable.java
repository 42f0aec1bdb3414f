/*
 * Builds a fixed lookup from two-character codes to genre labels and exposes one shared instance
 * of it. The constructor fills a LinkedHashMap whose values are all two-element lists made by
 * createPair, with the broad genre name first and the detailed genre name second. Codes that share
 * a first character share the same broad genre. Within each group, the entry ending in 0 has the
 * detail すべて and the entry ending in F has その他. Because the map keeps insertion order, iterating
 * it returns the groups in the order the puts appear below.
 */
package app.guide;

import java.util.LinkedHashMap;

public final class GenreTable
{
	/**
	 * Created once when the class is initialized, so callers can read the table without building
	 * another one; the public constructor still lets code create separate instances, each with its
	 * own map.
	 */
	public static final GenreTable instance = new GenreTable();

	/**
	 * Raw-typed map whose keys are the code strings and whose values are the ArrayLists from
	 * createPair, so readers must cast; for example, get("32") yields a list with スポーツ at index 0
	 * and 野球 at index 1, and a code that is not listed yields null.
	 */
	public final LinkedHashMap codes;

	public GenreTable()
	{
		codes = new LinkedHashMap();

		codes.put("10", createPair("映画", "すべて"));
		// "12" is put before "11", so iterating the movie group yields 10, 12, 11, 13, 1F rather
		// than sorted key order; reordering these lines changes what any iterating caller sees.
		codes.put("12", createPair("映画", "洋画"));
		codes.put("11", createPair("映画", "邦画"));
		codes.put("13", createPair("映画", "アニメ"));
		codes.put("1F", createPair("映画", "その他"));
		codes.put("20", createPair("ドラマ", "すべて"));
		codes.put("21", createPair("ドラマ", "国内ドラマ"));
		codes.put("22", createPair("ドラマ", "時代劇"));
		codes.put("23", createPair("ドラマ", "海外ドラマ"));
		codes.put("2F", createPair("ドラマ", "その他"));
		codes.put("30", createPair("スポーツ", "すべて"));
		codes.put("31", createPair("スポーツ", "スポーツニュース"));
		codes.put("32", createPair("スポーツ", "野球"));
		codes.put("33", createPair("スポーツ", "サッカー"));
		codes.put("34", createPair("スポーツ", "ゴルフ"));
		// Codes within a group are not contiguous: 35 to 37 are never put, so get returns null for
		// them even though they fall between listed codes.
		codes.put("38", createPair("スポーツ", "その他の球技"));
		codes.put("39", createPair("スポーツ", "競馬・公営競技"));
		codes.put("3A", createPair("スポーツ", "相撲・格闘技"));
		codes.put("3B", createPair("スポーツ", "オリンピック・国際大会"));
		codes.put("3C", createPair("スポーツ", "マラソン・陸上・水泳"));
		codes.put("3D", createPair("スポーツ", "モータースポーツ"));
		codes.put("3E", createPair("スポーツ", "マリン・ウィンタースポーツ"));
		codes.put("3F", createPair("スポーツ", "その他"));
		codes.put("40", createPair("音楽", "すべて"));
		codes.put("41", createPair("音楽", "国内ロック・ポップス"));
		codes.put("42", createPair("音楽", "海外ロック・ポップス"));
		codes.put("43", createPair("音楽", "クラシック・オペラ"));
		codes.put("44", createPair("音楽", "ジャズ・フュージョン"));
		codes.put("45", createPair("音楽", "歌謡曲・演歌"));
		codes.put("46", createPair("音楽", "ライブ・コンサート"));
		codes.put("47", createPair("音楽", "ランキング・リクエスト"));
		codes.put("48", createPair("音楽", "カラオケ・のど自慢"));
		codes.put("49", createPair("音楽", "民謡・邦楽"));
		codes.put("4A", createPair("音楽", "童謡・キッズ"));
		codes.put("4B", createPair("音楽", "民族音楽・ワールドミュージック"));
		codes.put("4F", createPair("音楽", "その他"));
		codes.put("50", createPair("バラエティ", "すべて"));
		codes.put("51", createPair("バラエティ", "ゲーム"));
		codes.put("52", createPair("バラエティ", "お笑い・コメディ"));
		codes.put("53", createPair("バラエティ", "音楽バラエティ"));
		codes.put("54", createPair("バラエティ", "旅バラエティ"));
		codes.put("55", createPair("バラエティ", "料理バラエティ"));
		codes.put("56", createPair("バラエティ", "クイズ"));
		codes.put("57", createPair("バラエティ", "トークバラエティ"));
		codes.put("5F", createPair("バラエティ", "その他"));
		codes.put("60", createPair("情報／ワイドショー", "すべて"));
		codes.put("61", createPair("情報／ワイドショー", "芸能・ワイドショー"));
		codes.put("62", createPair("情報／ワイドショー", "イベント"));
		codes.put("63", createPair("情報／ワイドショー", "番組紹介・お知らせ"));
		codes.put("64", createPair("情報／ワイドショー", "ファッション"));
		codes.put("65", createPair("情報／ワイドショー", "ショッピング・通販"));
		codes.put("66", createPair("情報／ワイドショー", "暮らし・住まい"));
		codes.put("67", createPair("情報／ワイドショー", "健康・医療"));
		codes.put("68", createPair("情報／ワイドショー", "グルメ・料理"));
		codes.put("6F", createPair("情報／ワイドショー", "その他"));
		codes.put("70", createPair("ニュース／報道", "すべて"));
		codes.put("71", createPair("ニュース／報道", "定時・総合"));
		codes.put("72", createPair("ニュース／報道", "天気"));
		codes.put("73", createPair("ニュース／報道", "海外・国際"));
		codes.put("74", createPair("ニュース／報道", "解説"));
		codes.put("75", createPair("ニュース／報道", "報道特番"));
		codes.put("76", createPair("ニュース／報道", "ローカル・地域"));
		codes.put("77", createPair("ニュース／報道", "交通"));
		codes.put("78", createPair("ニュース／報道", "政治・国会"));
		codes.put("79", createPair("ニュース／報道", "経済・市況"));
		codes.put("7A", createPair("ニュース／報道", "特集・ドキュメント"));
		codes.put("7B", createPair("ニュース／報道", "討論・会談"));
		codes.put("7F", createPair("ニュース／報道", "その他"));
		codes.put("80", createPair("アニメ／特撮", "すべて"));
		codes.put("81", createPair("アニメ／特撮", "国内アニメ"));
		codes.put("82", createPair("アニメ／特撮", "海外アニメ"));
		codes.put("83", createPair("アニメ／特撮", "特撮"));
		codes.put("8F", createPair("アニメ／特撮", "その他"));
		codes.put("90", createPair("ドキュメンタリー／教養", "すべて"));
		codes.put("91", createPair("ドキュメンタリー／教養", "社会・時事"));
		codes.put("92", createPair("ドキュメンタリー／教養", "ドキュメンタリー全般"));
		codes.put("93", createPair("ドキュメンタリー／教養", "歴史・紀行"));
		codes.put("94", createPair("ドキュメンタリー／教養", "自然・動物・環境"));
		codes.put("95", createPair("ドキュメンタリー／教養", "宇宙・科学・医学"));
		codes.put("96", createPair("ドキュメンタリー／教養", "カルチャー・伝統文化"));
		codes.put("97", createPair("ドキュメンタリー／教養", "文学・文芸"));
		codes.put("98", createPair("ドキュメンタリー／教養", "インタビュー・討論"));
		// Detail labels repeat across groups: スポーツ here is also the broad genre of 30 to 3F, and
		// その他 closes every group, so identifying an entry by label needs both list elements or the
		// key.
		codes.put("99", createPair("ドキュメンタリー／教養", "スポーツ"));
		codes.put("9F", createPair("ドキュメンタリー／教養", "その他"));
		codes.put("A0", createPair("劇場／公演", "すべて"));
		codes.put("A1", createPair("劇場／公演", "現代劇・新劇"));
		codes.put("A2", createPair("劇場／公演", "ミュージカル"));
		codes.put("A3", createPair("劇場／公演", "ダンス・バレエ"));
		codes.put("A4", createPair("劇場／公演", "落語・演芸"));
		codes.put("A5", createPair("劇場／公演", "歌舞伎・古典"));
		codes.put("AF", createPair("劇場／公演", "その他"));
		codes.put("B0", createPair("趣味／教育", "すべて"));
		codes.put("B1", createPair("趣味／教育", "旅・釣り・アウトドア"));
		codes.put("B2", createPair("趣味／教育", "園芸・ペット・手芸"));
		codes.put("B3", createPair("趣味／教育", "音楽・美術・工芸"));
		codes.put("B4", createPair("趣味／教育", "囲碁・将棋"));
		codes.put("B5", createPair("趣味／教育", "麻雀・パチンコ"));
		codes.put("B6", createPair("趣味／教育", "車・オートバイ"));
		codes.put("B7", createPair("趣味／教育", "コンピュータ・TVゲーム"));
		codes.put("B8", createPair("趣味／教育", "会話・語学"));
		codes.put("B9", createPair("趣味／教育", "幼児・小学生"));
		codes.put("BA", createPair("趣味／教育", "中学生・高校生"));
		codes.put("BB", createPair("趣味／教育", "大学生・受験"));
		codes.put("BC", createPair("趣味／教育", "生涯教育・資格"));
		codes.put("BD", createPair("趣味／教育", "教育問題"));
		codes.put("BF", createPair("趣味／教育", "その他"));
		codes.put("C0", createPair("福祉", "すべて"));
		codes.put("C1", createPair("福祉", "社会福祉"));
		codes.put("C2", createPair("福祉", "ボランティア"));
		codes.put("C3", createPair("福祉", "高齢者"));
		codes.put("C4", createPair("福祉", "障害者"));
		codes.put("C5", createPair("福祉", "手話"));
		codes.put("C6", createPair("福祉", "文字(字幕)"));
		codes.put("C7", createPair("福祉", "音声解説"));
		codes.put("CF", createPair("福祉", "その他"));
	}

	/**
	 * ジャンル種別とジャンル種別（詳細）の組み合わせのタプルを作成します。
	 *
	 * @param aValue
	 *            ジャンル種別
	 * @param aDetailValue
	 *            ジャンル種別（詳細）
	 * @return ジャンル種別とジャンル種別（詳細）のタプル
	 */
	public static java.util.ArrayList createPair(String aValue, String aDetailValue)
	{
		// A new list is built on every call, so no two entries in the table share a list instance.
		java.util.ArrayList pair = new java.util.ArrayList();

		// The order of the two adds is what readers of codes rely on: index 0 is the broad genre
		// and index 1 the detail, and swapping them would swap every label in the table; null
		// arguments are stored as given.
		pair.add(aValue);
		pair.add(aDetailValue);

		return pair;
	} // createPair()
}
