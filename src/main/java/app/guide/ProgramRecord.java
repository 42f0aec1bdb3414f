package app.guide;

/**
 * 番組情報とハッシュタグを保持するレコードです。
 *
 */
public final class ProgramRecord
{
	/**
	 * "^[0-9]+$" に合致する正規表現パターンです。
	 */
	public static final java.util.regex.Pattern digitsPattern = java.util.regex.Pattern.compile("^[0-9]+$");

	/**
	 * 先頭が # で始まる、それ以降が英数字である文字列について合致する正規表現パターンです。
	 */
	public static final java.util.regex.Pattern hashtagPattern= java.util.regex.Pattern.compile("^#[0-9a-zA-Z]+$");

	/** 主要ハッシュタグです。 */
	public java.lang.String mainTag;

	/** ハッシュタグ (1) です。 */
	public java.lang.String tagOne;

	/** ハッシュタグ (2) です。 */
	public java.lang.String tagTwo;

	/** ハッシュタグ (3) です。 */
	public java.lang.String tagThree;

	/** ハッシュタグ (4) です。 */
	public java.lang.String tagFour;

	/** ハッシュタグ (5) です。 */
	public java.lang.String tagFive;

	/** ハッシュタグ (6) です。 */
	public java.lang.String tagSix;

	/** ハッシュタグ (7) です。 */
	public java.lang.String tagSeven;

	/** 番組の終了時刻です。 */
	public long endTime;

	/** 番組名です。 */
	public java.lang.String title;

	/** 番組の概要です。 */
	public java.lang.String summary;

	/** 番組の開始時刻です。 */
	public long startTime;

	/** 番組を配信している放送局の ID です。 */
	public java.lang.String station;

	/**
	 * {@code aValue} が # で始まり英数字が続くハッシュタグであるかを判別します。
	 *
	 * @param aValue 調査対象となる文字列のオブジェクトです。
	 * @param aAcceptBlank 空文字列である {@code aValue} を受容するかを判断します。
	 * @return {@code aValue} がハッシュタグの形式に合致する場合は {@code true}。
	 *         {@code aValue} が null または空文字列の場合は {@code aAcceptBlank} の値を返却します。
	 */
	public static boolean isValidTag(java.lang.String aValue, boolean aAcceptBlank)
	{
		// Null and "" are treated alike. isValid passes false for mainTag to require a value, and
		// passes true for the other tags so they may be left unset.
		if ( ( aValue == null ) || ( aValue.length() == 0 ) )
		{
			// 未設定の場合は aAcceptBlank に従う
			return aAcceptBlank;
		} // if

		java.util.regex.Matcher matcher = hashtagPattern.matcher(aValue);

		// The pattern is anchored at both ends, so the match must cover the whole value. "#abc1"
		// passes, while "#", "#ab-c" and tags with non-ASCII letters fail.
		if ( !matcher.find() )
		{
			return false;
		} // if

		return true;
	} // isValidTag()

	/**
	 * このオブジェクトが保持している番組情報が妥当性のある内容であるか検証します。
	 *
	 * @return このオブジェクトが保持している番組情報が妥当性のある内容である場合は {@code true}。
	 *         いずれか 1 つでも不整合のある内容があるのであれば {@code false}。
	 */
	public boolean isValid()
	{
		// Checking stops at the first bad tag. Times, title, summary and station are not examined.
		if ( !isValidTag(mainTag, false) )
		{
			return false;
		} // if

		if ( !isValidTag(tagOne, true) )
		{
			return false;
		} // if

		if ( !isValidTag(tagTwo, true) )
		{
			return false;
		} // if

		if ( !isValidTag(tagThree, true) )
		{
			return false;
		} // if

		if ( !isValidTag(tagFour, true) )
		{
			return false;
		} // if

		if ( !isValidTag(tagFive, true) )
		{
			return false;
		} // if

		if ( !isValidTag(tagSix, true) )
		{
			return false;
		} // if

		if ( !isValidTag(tagSeven, true) )
		{
			return false;
		} // if

		return true;
	} // isValid()

	/**
	 * このオブジェクトの内容をカンマ区切りの文字列形式に変換します。
	 *
	 * @param aOwner 先頭に出力する値です。
	 * @param aMicroBlogId 2 番目に出力する値です。
	 * @return 引数、終了時刻、各ハッシュタグをカンマで連結した文字列です。
	 */
	public java.lang.String serialize(java.lang.String aOwner, java.lang.String aMicroBlogId)
	{
		// Writes eleven columns in fixed order: owner, id, endTime, mainTag, then tagOne through
		// tagSeven. Values are written as-is, and a null field becomes the text "null", e.g.
		// "u,42,1000,#a,null,null,null,null,null,null,null".
		java.lang.StringBuffer buffer = new java.lang.StringBuffer();

		buffer.append(aOwner);
		buffer.append(",");
		buffer.append(aMicroBlogId);
		buffer.append(",");
		buffer.append(endTime);
		buffer.append(",");
		buffer.append(mainTag);
		buffer.append(",");
		buffer.append(tagOne);
		buffer.append(",");
		buffer.append(tagTwo);
		buffer.append(",");
		buffer.append(tagThree);
		buffer.append(",");
		buffer.append(tagFour);
		buffer.append(",");
		buffer.append(tagFive);
		buffer.append(",");
		buffer.append(tagSix);
		buffer.append(",");
		buffer.append(tagSeven);

		return buffer.toString();
	} // serialize()

} // class ProgramRecord
