/*
 * Holds one talent's profile record and turns its loose string fields into display text.
 * getProfiles builds a multi-line summary from birthday, physique and birthplace.
 * getTalentDescriptionDataList builds header/text rows from the other fields and skips any row
 * whose text is empty. Both rely on getSeparator to put single spaces only between items that are
 * present. An integer source code is mapped to SourceKind, which drives isVip, isYoshimoto and the
 * attribution text from getSourceName.
 */
package jp.co.miletro.ggm.android.model.talent;

import app.guide.TalentDescriptionData;

import java.util.ArrayList;

import app.ads3.StringUtils;

public class Talent {

	/**
	 * Source of the record; each constant carries the integer code that is stored in sourceKind.
	 */
	public enum SourceKind {
		IPG(0),
		IPG_YOSHIMOTO(1),
		VIP(10),
		VIP_YOSHIMOTO(11);

		private int mIndex;

		SourceKind(int mIndex) {
			this.mIndex = mIndex;
		}

		private int getIndex() {
			return mIndex;
		}

		/**
		 * Linear lookup from a stored code to its constant, overloading the built-in
		 * valueOf(String) with an int parameter. Any code not listed falls back to IPG, so 10
		 * gives VIP but 5 gives IPG.
		 */
		private static SourceKind valueOf(int index) {
			for (SourceKind kind : SourceKind.values()) {
				if (kind.getIndex() == index) {
					return kind;
				}
			}
			return SourceKind.IPG;
		}
	}

	/** 芸能人ID */
	private int id;
	/** 芸能人コード */
	private String code;
	/** 芸能人名 */
	private String name;
	/** 本名 */
	private String realName;
	/** 芸能人読 */
	private String nameKana;
	/** 種別 */
	private String kind;
	/** 所属グループ */
	private String groupName;
	/** メンバー */
	private String members;
	/** 出身地 */
	private String bornPlace;
	/** 生年月日 */
	private String birthDay;
	/** 性別 */
	private String sex;
	/** ジャンル1 */
	private String genre1;
	/** ジャンル2 */
	private String genre2;
	/** ジャンル3 */
	private String genre3;
	/** ジャンル4 */
	private String genre4;
	/** ジャンル5 */
	private String genre5;
	/** 特技 */
	private String specialSkill;
	/** 趣味 */
	private String hobby;
	/** 長所 */
	private String merit;
	/** 短所 */
	private String weak;
	/** 身長 */
	private String height;
	/** 体重 */
	private String weight;
	/** 血液型 */
	private String bloodType;
	/** 星座 */
	private String constellation;
	/** 好きな色 */
	private String color;
	/** 家族 */
	private String family;
	/** ペット */
	private String pet;
	/** デビュー年 */
	private String debutYear;
	/** デビュー作品 */
	private String debutWork;
	/** デビューのきっかけ */
	private String debutMotive;
	/** 過去の主な出演 */
	private String majorWork1;
	/** 過去の主な出演（公演年） */
	private String majorWorkYear1;
	/** 過去の主な出演 */
	private String majorWork2;
	/** 過去の主な出演（公演年） */
	private String majorWorkYear2;
	/** 過去の主な出演 */
	private String majorWork3;
	/** 過去の主な出演（公演年） */
	private String majorWorkYear3;
	/** 過去の主な出演 */
	private String majorWork4;
	/** 過去の主な出演（公演年） */
	private String majorWorkYear4;
	private String purl;
	/** メモ */
	private String memo;
	/** 結成年 */
	private String formationYear;
	/** ※関連タレント1 */
	private String relativeTalent1;
	/** ※関連タレント1との関係 */
	private String relativeType1;
	/** ※関連タレント2 */
	private String relativeTalent2;
	/** ※関連タレント2との関係 */
	private String relativeType2;
	/** ※関連タレント3 */
	private String relativeTalent3;
	/** ※関連タレント3との関係 */
	private String relativeType3;
	private String note;
	private String udt;

	/** 出典種別 */
	private int sourceKind;

	/** 芸歴 */
	private ArrayList<TalentBiography> biography;

	/**
	 * 出生日分割
	 */
	public String getDisplayBirthDay() {

		// An empty birthday gives an empty string, so getProfiles adds no birthday line.
		if (app.ads3.StringUtils.isEmpty(this.birthDay)) {
			return "";
		}

		// The number of slash-separated parts picks the format, with parts copied as-is:
		// "1990/04/01" gives 1990年04月01日, "4/1" is read as month and day and gives 4月1日, and
		// "1990" gives 1990年.
		String[] birthDays = this.birthDay.split("/");
		if (birthDays.length == 3) {
			return birthDays[0] + "年" + birthDays[1] + "月" + birthDays[2] + "日";
		} else if (birthDays.length == 2) {
			return birthDays[0] + "月" + birthDays[1] + "日";
		} else if (birthDays.length == 1) {
			return birthDays[0] + "年";
		} else {
			// Reached with more than three parts, or with zero parts, since split drops trailing
			// empty strings (for example a lone "/").
			return "";
		}
	}

	/**
	 * 区切り文字を取得
	 */
	private String getSeparator(StringBuilder stringBuilder) {
		// Returns a space only when something is already in the builder, so joined items get
		// single spaces and nothing comes before the first item.
		return (stringBuilder.length() > 0) ? " " : "";
	}

	/**
	 * プロフィールを取得
	 */
	public String getProfiles() {
		// Builds up to three lines: birthday, then constellation, blood type, height and weight,
		// then birthplace. For example, birthday 1990/4/1, blood A, height 160 and place 東京 give
		// "1990年4月1日\nA型 160cm\n東京出身".
		StringBuilder stringBuilder = new StringBuilder();

		//生年月日
		stringBuilder.append(getDisplayBirthDay());

		//星座・血液型・体格
		final StringBuilder profileBuilder = new StringBuilder();
		if (app.ads3.StringUtils.isNotEmpty(constellation)) {
			profileBuilder.append(constellation);
		}
		//血液型
		if (app.ads3.StringUtils.isNotEmpty(bloodType)) {
			// The separator is taken before appending, so it reflects only what was added earlier
			// on this line.
			profileBuilder.append(getSeparator(profileBuilder));
			profileBuilder.append(bloodType);
			profileBuilder.append("型");
		}
		//身長
		if (app.ads3.StringUtils.isNotEmpty(height)) {
			profileBuilder.append(getSeparator(profileBuilder));
			profileBuilder.append(height);
			profileBuilder.append("cm");
		}
		//体重
		if (app.ads3.StringUtils.isNotEmpty(weight)) {
			profileBuilder.append(getSeparator(profileBuilder));
			profileBuilder.append(weight);
			profileBuilder.append("kg");
		}
		// The physique line is collected separately so its newline can be added once, and only
		// when both it and the text before it are non-empty.
		if ((stringBuilder.length() > 0) && (profileBuilder.length() > 0)) {
			stringBuilder.append("\n");
		}
		stringBuilder.append(profileBuilder);

		//出身地
		if (app.ads3.StringUtils.isNotEmpty(bornPlace)) {
			// The newline is added only when an earlier line exists, so a record with just a
			// birthplace has no leading break.
			if (stringBuilder.length() > 0) {
				stringBuilder.append("\n");
			}
			stringBuilder.append(bornPlace);
			stringBuilder.append("出身");
		}

		return stringBuilder.toString();
	}

	/**
	 * ジャンルを取得
	 */
	private String getGenre() {
		StringBuilder stringBuilder = new StringBuilder();
		// Joins the non-empty genres in order with single spaces, skipping gaps; genre2 俳優 and
		// genre4 歌手 alone give "俳優 歌手".
		stringBuilder.append(app.ads3.StringUtils.isNotEmpty(genre1) ? genre1 : "");
		stringBuilder.append(app.ads3.StringUtils.isNotEmpty(genre2) ? getSeparator(stringBuilder) + genre2 : "");
		stringBuilder.append(app.ads3.StringUtils.isNotEmpty(genre3) ? getSeparator(stringBuilder) + genre3 : "");
		stringBuilder.append(app.ads3.StringUtils.isNotEmpty(genre4) ? getSeparator(stringBuilder) + genre4 : "");
		stringBuilder.append(app.ads3.StringUtils.isNotEmpty(genre5) ? getSeparator(stringBuilder) + genre5 : "");
		return stringBuilder.toString();
	}

	/**
	 * 芸歴を取得
	 */
	private String getBiography() {
		// A null or empty list yields null rather than an empty string.
		if ((biography == null)
				|| (biography.size() == 0)) {
			return null;
		}

		StringBuilder stringBuilder = new StringBuilder();
		// Each entry becomes 【work kind】work, one entry per line.
		for (TalentBiography talentBiography : biography) {
			if (stringBuilder.length() > 0) {
				stringBuilder.append("\n");
			}
			stringBuilder.append("【");
			stringBuilder.append(talentBiography.getWorkKind());
			stringBuilder.append("】");
			stringBuilder.append(talentBiography.getWork());

		}
		return stringBuilder.toString();
	}

	/**
	 * Adds a header/text row only when the text is not empty, passing it through
	 * StringUtils.stripTags first when asked.
	 */
	private void addTalentDescriptionDataList(ArrayList<TalentDescriptionData> dataList, String header, String description, boolean doStripTags) {
		if (app.ads3.StringUtils.isEmpty(description)) {
			return;
		}
		dataList.add(new TalentDescriptionData(header, doStripTags ? StringUtils.stripTags(description) : description));
	}

	/**
	 * 芸能人情報を詳細情報リストに変換
	 */
	public ArrayList<TalentDescriptionData> getTalentDescriptionDataList() {
		ArrayList<TalentDescriptionData> talentDescriptionDataList = new ArrayList<>();
		// Rows appear in this fixed call order. All profile fields are tag-stripped, while the
		// biography string built by this class is added unchanged.
		addTalentDescriptionDataList(talentDescriptionDataList, "ジャンル", getGenre(), true);
		addTalentDescriptionDataList(talentDescriptionDataList, "特技", specialSkill, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "趣味", hobby, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "長所", merit, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "短所", weak, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "好きな色", color, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "家族", family, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "ペット", pet, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "デビュー年", debutYear, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "デビュー作", debutWork, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "デビューのきっかけ", debutMotive, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "所属グループ", groupName, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "結成", formationYear, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "メンバー", members, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "メモ", memo, true);
		addTalentDescriptionDataList(talentDescriptionDataList, "芸歴", getBiography(), false);
		return talentDescriptionDataList;
	}

	public String getColor() {
		return color;
	}

	public String getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public String getKind() {
		return kind;
	}

	public String getName() {
		return name;
	}

	public String getNameKana() {
		return nameKana;
	}

	public String getPurl() {
		return purl;
	}

	/**
	 * 出典種別を取得
	 */
	public SourceKind getSourceKind() {
		// Converts the stored integer on each call, so an unknown code reads as IPG.
		return SourceKind.valueOf(this.sourceKind);
	}

	/**
	 * 出典名を取得
	 */
	public String getSourceName() {
		// Every kind except IPG counts as VIP here, so only code 0 or an unknown code gets the
		// second attribution.
		if (isVip()) {
			return "出典:日本タレント名鑑(VIPタイムズ)";
		} else {
			return "出典:Example Media";
		}
	}

	/**
	 * VIP出典のタレントか否か
	 */
	public boolean isVip() {
		// True for IPG_YOSHIMOTO, VIP and VIP_YOSHIMOTO, which covers every code except 0 and
		// unknown codes.
		return ((getSourceKind() == SourceKind.IPG_YOSHIMOTO) ||
				(getSourceKind() == SourceKind.VIP) ||
				(getSourceKind() == SourceKind.VIP_YOSHIMOTO));
	}

	public boolean isYoshimoto() {
		// True only for the two Yoshimoto kinds, codes 1 and 11.
		return ((getSourceKind() == SourceKind.IPG_YOSHIMOTO) ||
				(getSourceKind() == SourceKind.VIP_YOSHIMOTO));
	}
}
