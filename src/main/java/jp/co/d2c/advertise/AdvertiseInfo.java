/*
 * Collects the package's shared constants: view style, position and animation codes, and default
 * values. It also holds the metadata keys, the JSON tag names, and the parameter keys that also
 * name the entries of the parsed maps. The rest are screen sizes, the integer error sentinel, the
 * log tag, the ad request template and a line-break pattern.
 */
package jp.co.d2c.advertise;

class AdvertiseInfo {
    //表示スタイル関係の情報
    public static final  int VIEW_STYLE_BANNER=0;//XML方式(基本広告スタイル)
    public static final  int VIEW_STYLE_EXPAND=1;//展開ボタン方式
    public static final  int VIEW_STYLE_TOP=2;//TOP広告方式

    //表示位置の定数
    static final int POSITION_TOP=0;
    static final int POSITION_BOTTOM=1;
    static final int POSITION_OTHER=2;

    //表示アニメーション関係の情報
    static final int ANIME_TYPE_MIN=0;
    static final int ANIME_TYPE_FLIPPER=1;
    static final int ANIME_TYPE_PAGE=2;
    static final int ANIME_TYPE_FADE=3;
    static final int ANIME_TYPE_CUBE=4;
    static final int ANIME_TYPE_SLIDER=5;
    static final int ANIME_TYPE_MAX=6;

    //パラメータ指定なしの場合の初期データ
    static final int DEF_VIEW_STYLE=0;
    /**
     * Equals ERROR_PARAM_INTEGER, so a default animation type and a field the parser rejected
     * carry the same number. The polling controller's sleep likewise treats Integer.MAX_VALUE as
     * unset and uses 1000 ms instead.
     */
    static final int DEF_ANIMATION_TYPE=Integer.MAX_VALUE;
    static final int DEF_ANIMATION_SPEED=1000;
    static final int DEF_POLLING_INTERVAL=1000;

    static final int DEF_EXPAND_SIZE=250;
    static final int DEF_EXPAND_SPEED=1000;

    //パラメーター関連情報
    static final String META_CARRIER="user_agent";
    static final String META_EXPAND="expand";
    static final String META_POSITION="position";
    static final String META_RPID="rpid";

    static final String EXPAND_TYPE_UP="UP";
    static final String EXPAND_TYPE_DOWN="DOWN";

    static final int EXPAND_UP=0;
    static final int EXPAND_DOWN=1;

    static final String POSITION_TYPE_TOP="TOP";
    static final String POSITION_TYPE_BOTTOM="BOTTOM";
    static final String POSITION_TYPE_OTHER="OTHER";

    //JSONのタグ名
    static final String TAG_NAME_CONF="CONF";
    static final String TAG_NAME_LINK="LINK";
    static final String TAG_NAME_FONT="FONT";
    static final String TAG_NAME_IMG="IMG";
    static final String TAG_NAME_IMG_EXPAND="IMG_EXPAND";
    static final String TAG_NAME_IMG_BG="IMG_BG"; //背景画像
    static final String TAG_NAME_IMG_BCN="IMG_BCN"; //ビーコン画像

    //パラメーター指定なしの場合の初期データ
    static final String DEF_FONT_COLOR="ffffff";
    static final int DEF_FONT_SIZE=16;

    static final int DEF_FONT_BOLD=0;
    static final int FONT_BOLD_FALSE=0;
    static final int FONT_BOLD_TRUE=1;

    //JSONの設定用データ（フォント）
    static final int DEF_FONT_TOP_PADDING=5;
    static final int DEF_FONT_LEFT_PADDING=5;
    static final int DEF_FONT_RIGHT_PADDING=Integer.MAX_VALUE;

    static final int DEF_IMG_TOP_PADDING=5;
    static final int DEF_IMG_LEFT_PADDING=5;
    static final int DEF_IMG_RIGHT_PADDING=Integer.MAX_VALUE;



    /**
     * The parser reads JSON fields under these names and stores their values under the same keys
     * in its result maps.
     */
    static final String PARAM_TAG_NAME="tag"; //タグ識別パラメーター
    static final String PARAM_AD_STYLE="ad_style"; //広告スタイル
    static final String PARAM_ANIMATION_TYPE="animation_type"; //アニメーションタイプ
    static final String PARAM_ANIMATION_SPEED="animation_speed"; //アニメーションスピード

    static final String PARAM_POLLING_INTERVAL="polling_interval"; //ポーリング間隔

    static final String PARAM_HREF="href"; //リンク先
    static final String PARAM_STR="str"; //文字列

    static final String PARAM_SIZE="size"; //フォントサイズ
    static final String PARAM_COLOR="color"; //フォントカラー
    static final String PARAM_BOLD="bold"; //フォント太さ判別

    static final String PARAM_SRC="src"; //画像へのリンク
    static final String PARAM_CTV_ID="ad_id"; //広告ID

    static final String PARAM_EXPAND_SIZE="expand_size"; //展開サイズ
    static final String PARAM_EXPAND_SPEED="expand_speed"; //展開スピード

    /**
     * Not a JSON field: the polling task stores the downloaded image under this key for IMG,
     * IMG_EXPAND and IMG_BG entries.
     */
    static final String PARAM_BITMAP="bitmap"; //取得した画像

    static final String PARAM_TOP_PADDING="top_padding";
    static final String PARAM_LEFT_PADDING="left_padding";
    static final String PARAM_RIGHT_PADDING="right_padding";

    static final String URL_PARAM_CTV="ctv=";
    static final String URL_PARAM_END="&";
    static final String URL_PARAM_RPID="rpid=";


    //レゾリューション設定（解像度）-width-height
    static final int RESOLUTION_QVGA_WIDTH=240;
    static final int RESOLUTION_QVGA_HEIGHT=320;

    static final int RESOLUTION_HVGA_WIDTH=320;
    static final int RESOLUTION_HVGA_HEIGHT=480;

    static final int RESOLUTION_WVGA_WIDTH=480;
    static final int RESOLUTION_WVGA_HEIGHT=800;

    static final int RESOLUTION_FWVGA_WIDTH=480;
    static final int RESOLUTION_FWVGA_HEIGHT=854;

    static final int RESOLUTION_QHD_WIDTH=540;
    static final int RESOLUTION_QHD_HEIGHT=960;

    static final int RESOLUTION_HD_WIDTH=720;
    static final int RESOLUTION_HD_HEIGHT=1280;

    /**
     * The parser returns this for integer fields it rejects, and the polling controller reads it
     * as "not set".
     */
    static final int ERROR_PARAM_INTEGER=Integer.MAX_VALUE;
    static final String ERROR_PARAM_STRING=null;

    static final String TAG="D2CView";

    /**
     * A String.format template with two %s slots, which the HTTP manager's createUrl fills with
     * carrier and then rpid. The doubled %% survives formatting as a single %.
     */
    static final String URL_CASPER="http://adn.adserver.example/ad?ver=3.0&ua=%s%%20caspar.ua&uid=0&rpid=%s&type=1";

    static final float FONT_HIGH_SIZE_NUM=(float) 1.125;

    /**
     * A regular expression matching either the two characters backslash and n, quoted by \Q...\E,
     * or a real newline character.
     */
    static final String LINE_FEED="\\Q\\n\\E|\\n";
}
