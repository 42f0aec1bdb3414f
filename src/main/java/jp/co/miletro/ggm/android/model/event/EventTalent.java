/*
 * Serializable performer entry with a name, id, image, description and source kind; the getters
 * derive display forms and the setm-prefixed setters write the fields.
 */
package jp.co.miletro.ggm.android.model.event;

import java.io.Serializable;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class EventTalent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String description;
	private Integer source_kind;
	private String tn;
	private Integer tid;
	private String tp;

	public String getDescription() {
		return description;
	}

	/**
	 * tn must be set, because String.replace on a null name throws NullPointerException.
	 */
	public String getNormalizedName() {

		// 文字列中の全角スペースを削除する
		String replace = tn.replace("　", "");

        return replace;
    }
	/**
	 * Unboxes source_kind, so an unset value throws NullPointerException.
	 */
	public int getSourceKind() {
		return source_kind;
	}

	public String getTalentId() {
		// String concatenation turns 123 into "123" and an unset tid into "null".
		return tid + "";
	}

	public String getTalentImageUrl() {
		String url = f_2.X(tp);
		return url;
	}

	public String getTalentName() {
		return tn;
	}

	public void setmDescription(String value) {
		this.description = value;
	}
	public void setmSourceKind(int value) {
		this.source_kind = value;
	}
	public void setmTalentId(int value) {
		this.tid = value;
	}
	public void setmTalentImageUrl(String value) {
		this.tp = value;
	}
	public void setmTalentName(String value) {
		this.tn = value;
	}
}
