/*
 * Collects shared literal values as static final fields of one class: string keys, small integer
 * codes grouped by name prefix, upper-case status, type and channel names, SMS template names, an
 * event action name and a database file name. It has no methods and no mutable state. Each field
 * is a compile-time constant set from a literal, so the compiler copies its value into every class
 * that reads it, and an edited value reaches a caller only once that caller is recompiled. Several
 * fields share a value, so code comparing against them cannot tell those fields apart.
 */
package cn.ixlevex.tea.utils;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Nothing needs an instance,
 * because every member is static and is read through the class name.
 */
public class Constants {

    /**
     * Package-private, unlike the rest, so only classes in cn.ixlevex.tea.utils can refer to it.
     */
    static final String localDataKey = "local_data";

    /**
     * The texts of these lowercase keys are all different from one another and from the
     * package-private key above, so two of them never collide when both are placed in one
     * key-value container. Any new key added here needs text not already used in this group.
     */
    public static final String dataTypeKey = "data_type";
    public static final String userIdKey = "user_id";
    public static final String userNicknameKey = "user_nickname";
    public static final String userAvatarKey = "user_avatar";
    public static final String userBlockKey = "user_block";
    public static final String memberDataKey = "member_data";
    public static final String capitalDataKey = "capital_data";
    public static final String agentMemberTypeKey = "agent_member_type";
    public static final String moneyStoreAllKey = "money_store_all";
    public static final String moneyStoreBlockKey = "money_store_block";
    public static final String businessStoreIdKey = "business_store_id";
    public static final String businessStoreNameKey = "business_store_name";
    public static final String dataBusinessKey = "data_business";
    public static final String infoLivePlayAddressKey = "info_live_play_address";

    /**
     * Each field in this descending run, 999 down to 991, is named after its own value, so the
     * name says no more than the number. If a value is changed, the field must be renamed too, or
     * the name and the value will disagree.
     */
    public static final int intValue999 = 999;
    public static final int intValue998 = 998;
    public static final int intValue997 = 997;
    public static final int intValue996 = 996;
    public static final int intValue995 = 995;
    public static final int intValue994 = 994;
    public static final int intValue993 = 993;
    public static final int intValue992 = 992;
    public static final int intValue991 = 991;
    /**
     * A second descending run like the one above, 889 down to 881, with each name again repeating
     * its value.
     */
    public static final int intValue889 = 889;
    public static final int intValue888 = 888;
    public static final int intValue887 = 887;
    public static final int intValue886 = 886;
    public static final int intValue885 = 885;
    public static final int intValue884 = 884;
    public static final int intValue882 = 882;
    public static final int intValue881 = 881;

    /**
     * As plain arithmetic, these values sit just above multiples of 256. 2568 is 10*256+8, 2817 is
     * 11*256+1, 3073 is 12*256+1, and 3329 through 3343 are 13*256+1 through 13*256+15. 2568 to
     * 2570 continue the run 2561 to 2567 declared further down, so together they cover 2561 to
     * 2570 without a break, even though the declarations are split.
     */
    public static final int intValue2568 = 2568;
    public static final int intValue2569 = 2569;
    public static final int intValue2570 = 2570;
    public static final int intValue2817 = 2817;
    public static final int intValue2818 = 2818;
    public static final int intValue3073 = 3073;
    public static final int intValue3074 = 3074;
    public static final int intValue3329 = 3329;
    public static final int intValue3330 = 3330;
    public static final int intValue3331 = 3331;
    public static final int intValue3332 = 3332;
    public static final int intValue3333 = 3333;
    public static final int intValue3334 = 3334;
    public static final int intValue3335 = 3335;
    public static final int intValue3336 = 3336;
    public static final int intValue3337 = 3337;
    public static final int intValue3338 = 3338;
    public static final int intValue3339 = 3339;
    public static final int intValue3340 = 3340;
    public static final int intValue3341 = 3341;
    public static final int intValue3342 = 3342;
    public static final int intValue3343 = 3343;
    /**
     * These values follow the same arithmetic pattern, each run starting one above a multiple of
     * 256. 1281 to 1292 are 5*256+1 to 5*256+12, 1537 is 6*256+1, 1793 is 7*256+1, 2049 is
     * 8*256+1, 2305 is 9*256+1, and 2561 is 10*256+1. Keeping the pattern means a new value in a
     * run should be the next number after that run's last one.
     */
    public static final int intValue1281 = 1281;
    public static final int intValue1282 = 1282;
    public static final int intValue1283 = 1283;
    public static final int intValue1284 = 1284;
    public static final int intValue1285 = 1285;
    public static final int intValue1286 = 1286;
    public static final int intValue1287 = 1287;
    public static final int intValue1288 = 1288;
    public static final int intValue1289 = 1289;
    public static final int intValue1290 = 1290;
    public static final int intValue1291 = 1291;
    public static final int intValue1292 = 1292;
    public static final int intValue1537 = 1537;
    public static final int intValue1538 = 1538;
    public static final int intValue1539 = 1539;
    public static final int intValue1793 = 1793;
    public static final int intValue1794 = 1794;
    public static final int intValue1795 = 1795;
    public static final int intValue2049 = 2049;
    public static final int intValue2050 = 2050;
    public static final int intValue2051 = 2051;
    public static final int intValue2305 = 2305;
    public static final int intValue2306 = 2306;
    public static final int intValue2307 = 2307;
    public static final int intValue2561 = 2561;
    public static final int intValue2562 = 2562;
    public static final int intValue2563 = 2563;
    public static final int intValue2564 = 2564;
    public static final int intValue2565 = 2565;
    public static final int intValue2566 = 2566;
    public static final int intValue2567 = 2567;

    /**
     * Holds the same value as consumeType10. An int compared against one also matches the other,
     * and the two cannot both be case labels of one switch, because Java rejects duplicate case
     * labels at compile time.
     */
    public static final int intValue10 = 10;
    /**
     * A boolean constant set to false. Because it is a compile-time constant, readers get false
     * inlined, not a field read at run time.
     */
    public static final boolean defaultFlag = false;
    public static final int addressType1 = 1;
    public static final int addressType2 = 2;
    /**
     * Negative, unlike the positive type codes around it, so it can never equal any of the 1-based
     * codes held in the same int.
     */
    public static final int articleIdDefault = -1;
    /**
     * capitalType1 to 4 and capitalDataType1 to 4 have the same values. A switch over one int may
     * use case labels from only one of these groups, since mixing them gives duplicate labels. For
     * example, capitalType2 and capitalDataType2 are both 2.
     */
    public static final int capitalType1 = 1;
    public static final int capitalType2 = 2;
    public static final int capitalType3 = 3;
    public static final int capitalType4 = 4;
    public static final int capitalDataType1 = 1;
    public static final int capitalDataType2 = 2;
    public static final int capitalDataType3 = 3;
    public static final int capitalDataType4 = 4;
    /**
     * Mode and state codes each take only the values 1 and 2 here. Any other int, including Java's
     * default of 0 for an unset int field, matches neither code.
     */
    public static final int capitalDataMode1 = 1;
    public static final int capitalDataMode2 = 2;
    public static final int capitalDataState1 = 1;
    public static final int capitalDataState2 = 2;
    public static final int orderType1 = 1;
    public static final int orderType2 = 2;
    /**
     * Order status codes run from 1 to 7 without gaps, so a range check from orderStatus1 to
     * orderStatus7 covers all of them.
     */
    public static final int orderStatus1 = 1;
    public static final int orderStatus2 = 2;
    public static final int orderStatus3 = 3;
    public static final int orderStatus4 = 4;
    public static final int orderStatus5 = 5;
    public static final int orderStatus6 = 6;
    public static final int orderStatus7 = 7;
    public static final int evaluationType1 = 1;
    public static final int evaluationType2 = 2;
    public static final int feedbackType1 = 1;
    public static final int feedbackType2 = 2;
    /**
     * Feedback status starts at 0, unlike most groups here, which start at 1. An int field never
     * assigned defaults to 0 and so already reads as feedbackStatus0.
     */
    public static final int feedbackStatus0 = 0;
    public static final int feedbackStatus1 = 1;
    public static final int pageType1 = 1;
    public static final int pageType2 = 2;
    public static final int pageMode1 = 1;
    public static final int pageMode2 = 2;
    /**
     * Page levels run from 1 to 3. The page type, mode, style and state codes each have just the
     * values 1 and 2.
     */
    public static final int pageLevel1 = 1;
    public static final int pageLevel2 = 2;
    public static final int pageLevel3 = 3;
    public static final int pageStyle1 = 1;
    public static final int pageStyle2 = 2;
    public static final int pageState1 = 1;
    public static final int pageState2 = 2;
    /**
     * dataLevel starts at 3, not 1, so dataLevel3 has the same value as dataType3. A single switch
     * cannot use both as case labels.
     */
    public static final int dataType1 = 1;
    public static final int dataType2 = 2;
    public static final int dataType3 = 3;
    public static final int dataLevel3 = 3;
    public static final int dataLevel4 = 4;
    public static final int dataLevel5 = 5;
    /**
     * Only the two values 1 and 2 are defined, matching the two agent member type codes named
     * here.
     */
    public static final int agentMemberType1 = 1;
    public static final int agentMemberType2 = 2;
    public static final int followType1 = 1;
    public static final int followType2 = 2;
    public static final int followType3 = 3;
    public static final int followType4 = 4;
    public static final int followState1 = 1;
    public static final int followState2 = 2;
    /**
     * Named after its own value, like the other intValue fields. Changing the number without
     * renaming the field would make the name wrong.
     */
    public static final int intValue15000 = 15000;
    /**
     * cameraTypeNone is -1 because 0 is already a real code, cameraType0. Java gives an unset int
     * field the value 0, so code that never sets a camera type reads cameraType0, not
     * cameraTypeNone, unless it assigns cameraTypeNone itself.
     */
    public static final int cameraTypeNone = -1;
    public static final int cameraType0 = 0;
    public static final int cameraType1 = 1;
    public static final int cameraType2 = 2;
    public static final int setPwdType1 = 1;
    public static final int setPwdType2 = 2;
    /**
     * Search type has two codes, scope three and sort four, each counted from 1, so the groups
     * overlap in value and cannot share one switch.
     */
    public static final int searchType1 = 1;
    public static final int searchType2 = 2;
    public static final int searchScope1 = 1;
    public static final int searchScope2 = 2;
    public static final int searchScope3 = 3;
    public static final int searchSort1 = 1;
    public static final int searchSort2 = 2;
    public static final int searchSort3 = 3;
    public static final int searchSort4 = 4;
    public static final int serviceGoodsType1 = 1;
    public static final int serviceGoodsType2 = 2;
    public static final int serviceGoodsType3 = 3;
    public static final int serviceGoodsState1 = 1;
    public static final int serviceGoodsState2 = 2;
    /**
     * Service goods levels run from 1 to 6 without gaps. The type codes run from 1 to 3 and the
     * state codes from 1 to 2.
     */
    public static final int serviceGoodsLevel1 = 1;
    public static final int serviceGoodsLevel2 = 2;
    public static final int serviceGoodsLevel3 = 3;
    public static final int serviceGoodsLevel4 = 4;
    public static final int serviceGoodsLevel5 = 5;
    public static final int serviceGoodsLevel6 = 6;
    public static final int invoiceType1 = 1;
    public static final int invoiceType2 = 2;
    public static final int invoiceTitleType1 = 1;
    public static final int invoiceTitleType2 = 2;
    /**
     * Term types run from 1 to 4. Target type, permission state, permission result and exchange
     * type each have only 1 and 2.
     */
    public static final int termType1 = 1;
    public static final int termType2 = 2;
    public static final int termType3 = 3;
    public static final int termType4 = 4;
    public static final int targetType1 = 1;
    public static final int targetType2 = 2;
    public static final int permissionState1 = 1;
    public static final int permissionState2 = 2;
    public static final int permissionResult1 = 1;
    public static final int permissionResult2 = 2;
    public static final int exchangeType1 = 1;
    public static final int exchangeType2 = 2;
    /**
     * A single value outside any run here, named after its own number.
     */
    public static final int intValue2457 = 2457;
    /**
     * Message categories run from 1 to 3. The message types after them come in two runs, 256 to
     * 259 and 512 to 517.
     */
    public static final int messageCategory1 = 1;
    public static final int messageCategory2 = 2;
    public static final int messageCategory3 = 3;
    /**
     * messageType257 to 259 equal intValue257 to 259, and messageType513 to 517 equal intValue513
     * to 517 below. Comparing against either name gives the same result, and one switch cannot
     * list both names as labels. messageType256 has no intValue twin.
     */
    public static final int messageType256 = 256;
    public static final int messageType257 = 257;
    public static final int messageType258 = 258;
    public static final int messageType259 = 259;
    public static final int messageType512 = 512;
    public static final int messageType513 = 513;
    public static final int messageType514 = 514;
    public static final int messageType515 = 515;
    public static final int messageType516 = 516;
    public static final int messageType517 = 517;
    /**
     * Store types run from 1 to 3, and the theme topic type codes that follow have just 1 and 2.
     */
    public static final int businessStoreType1 = 1;
    public static final int businessStoreType2 = 2;
    public static final int businessStoreType3 = 3;
    public static final int themeTopicType1 = 1;
    public static final int themeTopicType2 = 2;
    /**
     * The relation message groups each count from 1, except the flag group, which starts at 0. An
     * unset int of 0 therefore already equals relationMsgFlag0.
     */
    public static final int relationMsgType1 = 1;
    public static final int relationMsgType2 = 2;
    public static final int relationMsgState1 = 1;
    public static final int relationMsgState2 = 2;
    public static final int relationMsgState3 = 3;
    public static final int relationMsgState4 = 4;
    public static final int relationMsgFilter1 = 1;
    public static final int relationMsgFilter2 = 2;
    public static final int relationMsgSource1 = 1;
    public static final int relationMsgSource2 = 2;
    public static final int relationMsgLevel1 = 1;
    public static final int relationMsgLevel2 = 2;
    public static final int relationMsgLevel3 = 3;
    public static final int relationMsgLevel4 = 4;
    public static final int relationMsgScope1 = 1;
    public static final int relationMsgScope2 = 2;
    public static final int relationMsgFlag0 = 0;
    public static final int relationMsgFlag1 = 1;
    /**
     * Invite types run from 1 to 3, and transfer types from 1 to 6 without gaps.
     */
    public static final int relationshipInviteType1 = 1;
    public static final int relationshipInviteType2 = 2;
    public static final int relationshipInviteType3 = 3;
    public static final int transferType1 = 1;
    public static final int transferType2 = 2;
    public static final int transferType3 = 3;
    public static final int transferType4 = 4;
    public static final int transferType5 = 5;
    public static final int transferType6 = 6;
    /**
     * Only one array goods type code is defined, so it is the only value this group can match.
     */
    public static final int arrayGoodsType1 = 1;
    public static final int storePayType1 = 1;
    public static final int storePayType2 = 2;
    /**
     * The only pay channel code defined is 3, with no 1 or 2 beside it, so it equals consumeType3
     * and storeResult3.
     */
    public static final int payChannel3 = 3;
    /**
     * storeStatusNone is -1 because 0 is the real code storeStatus0. As with the camera codes, an
     * unset int reads as storeStatus0, not storeStatusNone.
     */
    public static final int storeStatusNone = -1;
    public static final int storeStatus0 = 0;
    public static final int storeStatus1 = 1;
    public static final int storeStatus2 = 2;
    public static final int storeInfoType1 = 1;
    public static final int storeInfoType2 = 2;
    public static final int storeType1 = 1;
    public static final int storeType2 = 2;
    /**
     * Store results run from 1 to 7. Store info type, store type and store pay type each have only
     * 1 and 2.
     */
    public static final int storeResult1 = 1;
    public static final int storeResult2 = 2;
    public static final int storeResult3 = 3;
    public static final int storeResult4 = 4;
    public static final int storeResult5 = 5;
    public static final int storeResult6 = 6;
    public static final int storeResult7 = 7;
    /**
     * Consume types run from 1 to 17 without gaps. consumeType10 has the same value as intValue10.
     */
    public static final int consumeType1 = 1;
    public static final int consumeType2 = 2;
    public static final int consumeType3 = 3;
    public static final int consumeType4 = 4;
    public static final int consumeType5 = 5;
    public static final int consumeType6 = 6;
    public static final int consumeType7 = 7;
    public static final int consumeType8 = 8;
    public static final int consumeType9 = 9;
    public static final int consumeType10 = 10;
    public static final int consumeType11 = 11;
    public static final int consumeType12 = 12;
    public static final int consumeType13 = 13;
    public static final int consumeType14 = 14;
    public static final int consumeType15 = 15;
    public static final int consumeType16 = 16;
    public static final int consumeType17 = 17;
    /**
     * 255 is one below 256. The runs after it repeat the 256-based pattern: 257 is 256+1, 513 is
     * 2*256+1, 769 is 3*256+1, and 1025 is 4*256+1. Together with 1281 and the higher runs above,
     * these start one above each multiple of 256 from 256 to 3328.
     */
    public static final int intValue255 = 255;
    public static final int intValue257 = 257;
    public static final int intValue258 = 258;
    public static final int intValue259 = 259;
    public static final int intValue260 = 260;
    public static final int intValue513 = 513;
    public static final int intValue514 = 514;
    public static final int intValue515 = 515;
    public static final int intValue516 = 516;
    public static final int intValue517 = 517;
    public static final int intValue518 = 518;
    public static final int intValue519 = 519;
    public static final int intValue520 = 520;
    public static final int intValue769 = 769;
    public static final int intValue770 = 770;
    public static final int intValue771 = 771;
    public static final int intValue772 = 772;
    public static final int intValue773 = 773;
    public static final int intValue1025 = 1025;
    public static final int intValue1026 = 1026;
    public static final int intValue1027 = 1027;
    public static final int intValue1028 = 1028;
    public static final int intValue1029 = 1029;

    /**
     * These values mix camelCase, as in "isFirstLaunch", with snake_case, as in "getui_bind".
     * Strings match on exact text with case, so a key is found only by the same text with the same
     * casing.
     */
    public static final String isFirstLaunchKey = "isFirstLaunch";
    public static final String tokenKey = "token";
    public static final String isAgentKey = "isAgent";
    public static final String getuiBindKey = "getui_bind";
    public static final String getuiCidKey = "getui_cid";
    public static final String isRegisterKey = "is_register";
    /**
     * paymentStatus and statusPayment both hold "PAYMENT", and waitPaymentStatus and
     * statusWaitPayment both hold "WAIT_PAYMENT". Either name matches the same text.
     */
    public static final String paymentStatus = "PAYMENT";
    public static final String waitPaymentStatus = "WAIT_PAYMENT";

    public static final String evaluationTypeKey = "evaluation_type";
    public static final String evaluationDataKey = "evaluation_data";
    public static final String feedbackTypeKey = "feedback_type";
    public static final String currentChatUserIdKey = "current_chat_user_id";
    public static final String articleIdKey = "article_id";
    /**
     * Unlike the keys around it, this value is a dotted name that begins with the same prefix as
     * this class's package.
     */
    public static final String relationshipEventAction = "cn.ixlevex.tea.relationship.event";
    public static final String chatIdKey = "chat_id";
    /**
     * The first three red keys are lowercase, but redExchangeCount holds the uppercase
     * "RED_EXCHANGE_COUNT". Since matching is case-sensitive, the casing must be copied exactly
     * wherever the text is written by hand.
     */
    public static final String redWithdrawCountKey = "red_withdraw_count";
    public static final String redBaseAmountKey = "red_base_amount";
    public static final String redOwnPerCountKey = "red_own_per_count";
    public static final String redExchangeCount = "RED_EXCHANGE_COUNT";
    /**
     * These four message names are uppercase words, each ending in _MESSAGE, and all four differ,
     * so comparing one against another never gives a match.
     */
    public static final String messageUnknown = "UNKNOWN_MESSAGE";
    public static final String messageOfficial = "OFFICIAL_MESSAGE";
    public static final String messageLogistic = "LOGISTIC_MESSAGE";
    public static final String messageTrade = "TRADE_MESSAGE";
    public static final String notificationIdKey = "notification_id";
    public static final String messageRefreshKey = "message_refresh";
    public static final String searchKeywordKey = "search_keyword";
    public static final String serviceGoodsTrademarkKey = "service_goods_trademark";
    public static final String isAgentGoodsKey = "is_agent_goods";
    public static final String isGiftGoodsKey = "is_gift_goods";
    public static final String isNewGoodsKey = "is_new_goods";
    public static final String seriesIdKey = "series_id";
    public static final String trademarkIdKey = "trademark_id";
    public static final String serviceGoodsNameKey = "service_goods_name";
    public static final String serviceGoodsPriceKey = "service_goods_price";
    public static final String serviceGoodsAgentPriceKey = "service_goods_agent_price";
    public static final String serviceGoodsImageKey = "service_goods_image";
    public static final String serviceGoodsIdKey = "service_goods_id";
    public static final String seriesNameKey = "series_name";
    public static final String seriesTitleKey = "series_title";
    public static final String categoryIdKey = "category_id";
    public static final String categoryNameKey = "category_name";
    public static final String phoneNumKey = "phone_num";
    public static final String verificationCodeKey = "verification_code";
    public static final String setPwdTypeKey = "set_pwd_type";
    public static final String subUserTypeKey = "sub_user_type";
    public static final String notAgentTipKey = "not_agent_tip";
    public static final String subUserDataKey = "sub_user_data";
    public static final String subUserIdKey = "sub_user_id";
    public static final String orderPriceKey = "order_price";
    public static final String orderIdKey = "order_id";
    public static final String specialtyWithdrawAmountKey = "specialty_withdraw_amount";
    /**
     * Each of the three message kinds has an old and a new key. The six texts all differ, so none
     * of them overwrites another in one container.
     */
    public static final String messageLogisticsOldIdKey = "id_message_logistics_old";
    public static final String messageLogisticsNewIdKey = "id_message_logistics_new";
    public static final String messageOfficialOldIdKey = "id_message_official_old";
    public static final String messageOfficialNewIdKey = "id_message_official_new";
    public static final String messageDealOldIdKey = "id_message_deal_old";
    public static final String messageDealNewIdKey = "id_message_deal_new";
    public static final String countLiveMsgKey = "count_live_msg";
    public static final String countLiveVisitorKey = "count_live_visitor";
    public static final String countLiveMoneyKey = "count_live_money";
    public static final String countLiveOrderKey = "count_live_order";
    public static final String infoLiveIdKey = "info_live_id";
    public static final String kefuNameKey = "kefu_name";
    public static final String kefuPwdKey = "kefu_pwd";
    public static final String kefuTitleKey = "kefu_title";
    /**
     * Holds the uppercase "IS_RED_SEND", while its name ends in Key like the lowercase keys, so
     * the casing must be used as written.
     */
    public static final String redSendKey = "IS_RED_SEND";
    public static final String cameraTypeKey = "camera_type";
    public static final String videoInfoKey = "video_info";
    public static final String cameraResultKey = "camera_result";
    public static final String addressTypeKey = "address_type";
    public static final String addressRequestKey = "address_request";
    public static final String addressDataKey = "address_data";
    public static final String invoiceDataKey = "invoice_data";
    public static final String isStoreCertificiatedKey = "is_store_certificated";
    public static final String isStoreDepositPaidKey = "is_store_deposit_paid";
    public static final String orderTypeKey = "order_type";
    public static final String followTypeKey = "follow_type";
    public static final String couponsStatusKey = "coupons_status";
    public static final String couponsDataKey = "coupons_data";
    public static final String couponsSelectorKey = "coupons_selector";
    public static final String goodsListKey = "goods_list";
    public static final String orderInfoKey = "order_info";
    public static final String goodsDataKey = "goods_data";
    /**
     * Order and record states are held as uppercase words. statusWaitFor holds the text "WAI_FOR",
     * and that exact text is what any comparison with it matches.
     */
    public static final String statusComplete = "COMPLETE";
    public static final String statusFail = "FAIL";
    public static final String statusExpired = "EXPIRED";
    public static final String statusCompile = "COMPILE";
    public static final String statusWaitFor = "WAI_FOR";
    public static final String statusLogistics = "LOGISTICS";
    public static final String statusCancel = "CANCEL";
    public static final String searchTypeKey = "search_type";
    public static final String articleImgKey = "article_img";
    public static final String articleTitleKey = "article_title";
    public static final String articleContentKey = "article_content";
    public static final String scanResultKey = "scan_result";
    public static final String goodsIdKey = "goods_id";
    public static final String infoStorePayKey = "info_store_pay";
    public static final String typeStorePayKey = "type_store_pay";
    public static final String transferAmountKey = "transfer_amount";
    /**
     * Same text as statusToBeReceived below. A value equal to one equals the other.
     */
    public static final String toBeReceivedRecord = "TO_BE_RECEIVED";
    /**
     * "ALI_PAY" is held by aliPayRecord, aliPayChannel and payAliPay. "WE_CHAT" is held by
     * weChatRecord, weChatChannel, weChatPlatform and payWeChat. "UNION_PAY" is held by three
     * names. In a switch on a String, two names with the same text cannot both be case labels.
     */
    public static final String aliPayRecord = "ALI_PAY";
    public static final String weChatRecord = "WE_CHAT";
    public static final String unionPayRecord = "UNION_PAY";
    public static final String capitalTypeKey = "capital_type";
    public static final String aliPayChannel = "ALI_PAY";
    public static final String unionPayChannel = "UNION_PAY";
    public static final String weChatChannel = "WE_CHAT";
    /**
     * The pay names share text with the record and channel names above, except PREPAID_CARD,
     * CREDIT_CARD, QQ, SAVINGS_DEPOSIT_CARD, MICRO_BLOG and the two WE_CHAT_ variants.
     * payDepositCard holds SAVINGS_DEPOSIT_CARD, which is longer than its name.
     */
    public static final String payAliPay = "ALI_PAY";
    public static final String payPrepaidCard = "PREPAID_CARD";
    public static final String payCreditCard = "CREDIT_CARD";
    public static final String payQq = "QQ";
    public static final String payDepositCard = "SAVINGS_DEPOSIT_CARD";
    public static final String payUnionPay = "UNION_PAY";
    public static final String payMicroBlog = "MICRO_BLOG";
    public static final String weChatPlatform = "WE_CHAT";
    public static final String payWeChat = "WE_CHAT";
    public static final String payWeChatBalance = "WE_CHAT_BALANCE";
    public static final String payWeChatBankCard = "WE_CHAT_BANK_CARD";
    public static final String addressIdKey = "address_id";
    public static final String statusReject = "REJECT";
    public static final String statusWaitPayment = "WAIT_PAYMENT";
    public static final String statusPayment = "PAYMENT";
    public static final String statusToBeEvaluated = "TO_BE_EVALUATED";
    public static final String statusToBeReceived = "TO_BE_RECEIVED";

    public static final String statusCommended = "COMMENDED";

    public static final String statusManagement = "MANAGEMENT";

    public static final String statusService = "SERVICE";


    /**
     * The field name is statusCloese and its text is "CLOSE". Callers must use the name exactly as
     * spelled here.
     */
    public static final String statusCloese = "CLOSE";

    /**
     * Five distinct state words, from APPLY to END, whose names follow the same order as their
     * declarations.
     */
    public static final String statusApply = "APPLY";
    public static final String statusPrepare = "PREPARE";
    public static final String statusConduct = "CONDUCT";
    public static final String statusInterrupt = "INTERRUPT";
    public static final String statusEnd = "END";

    public static final String statusPositive = "POSITIVE";
    public static final String statusNegative = "NEGATIVE";


    /**
     * Four distinct state words. Matching is exact, so "ALREADY_USED" and "NOT_USED" never equal
     * each other or "CONSUME".
     */
    public static final String statusConsume = "CONSUME";
    public static final String statusAlreadyUsed = "ALREADY_USED";
    public static final String statusNotUsed = "NOT_USED";
    public static final String statusNotActive = "NOT_ACTIVE";

    /**
     * Invoice field keys, all lowercase and distinct, so each invoice value can sit beside the
     * others in one container without overwriting them.
     */
    public static final String invoiceUsernameKey = "invoice_username";
    public static final String invoiceCompanyNameKey = "invoice_company_name";
    public static final String invoiceCompanyCodeKey = "invoice_company_code";
    public static final String invoicePhoneKey = "invoice_phone";
    public static final String invoicePersonalNameKey = "invoice_personal_name";
    public static final String invoiceEmailKey = "invoice_email";
    public static final String storeImgListKey = "store_img_list";
    public static final String targetTypeKey = "target_type";
    public static final String targetIdKey = "target_id";
    public static final String typeStoreResultKey = "type_store_result";
    /**
     * Holds uppercase text whose content matches its name, unlike typeStorePayKey above, which
     * holds the lowercase "type_store_pay".
     */
    public static final String typeStorePayMoney = "TYPE_STORE_PAY_MONEY";
    public static final String chatRefreshKey = "chat_refresh";
    public static final String chatListRefreshKey = "chat_list_refresh";
    public static final String getNewDataKey = "get_new_data";
    public static final String withdrawResultKey = "withdraw_result";
    public static final String storeIdKey = "store_id";
    /**
     * The only field here named in upper case, and its text is the same as its name.
     */
    public static final String STORE_QUERY_ID = "STORE_QUERY_ID";

    /**
     * Record and event types are held as uppercase words. typeCashWithdrawal and
     * typeCashWithdrawalRecord both hold "CASH_WITHDRAWAL", so a comparison cannot tell which of
     * the two was meant.
     */
    public static final String typeOrderShipment = "ORDER_SHIPMENT";
    public static final String typeBonus = "BONUS";
    public static final String typeBonusToAccount = "BONUS_TO_ACCOUNT";
    public static final String typeSubCommission = "SUB_COMMISSION";
    public static final String typeCommissionToAccount = "COMMISSION_TO_ACCOUNT";
    public static final String typePromotionRegistration = "PROMOTION_REGISTRATION";
    public static final String typeCashWithdrawal = "CASH_WITHDRAWAL";
    public static final String typeCashWithdrawalRecord = "CASH_WITHDRAWAL";
    public static final String typeOrder = "ORDER";
    public static final String typeBagJoin = "BAG_JOIN";
    public static final String typeExchangeCoupon = "EXCHANGE_COUPON";
    public static final String typeExchangeBonus = "EXCHANGE_BONUS";
    public static final String typeStoreInfo = "STORE_INFO";
    public static final String typeTransaction = "TRANSACTION";
    public static final String typeOrderPayment = "ORDER_PAYMENT";
    public static final String typeWithdrawal = "WITHDRAWAL";
    public static final String typeChat = "CHAT";
    public static final String typeLiveInfo = "LIVE_INFO";
    public static final String typeWatch = "WATCH";
    /**
     * These are lowercase keys that end in Key, unlike the uppercase type values just above. Their
     * texts do not repeat any of those type values.
     */
    public static final String typeThemeTopicKey = "type_theme_topic";
    public static final String typeRelationshipInviteKey = "type_relationship_invite";

    public static final String typeTermKey = "type_term";
    public static final String typeRelationMsgKey = "type_relation_msg";
    public static final String dataLiveVideoKey = "data_live_video";
    public static final String urlLivePushKey = "url_live_push";
    public static final String urlWebKey = "url_web";
    public static final String videoKey = "video";
    public static final String imgKey = "img";
    public static final String coverKey = "cover";

    /**
     * The only uppercase type value in this later block. The fields around it are lowercase keys.
     */
    public static final String typeCommodityPurchase = "COMMODITY_PURCHASE";
    public static final String typeHomeGoodsListKey = "type_home_goods_list";
    public static final String themeTopicIdKey = "id_theme_topic";
    public static final String pageTitleKey = "page_title";
    public static final String pageTipKey = "page_tip";
    public static final String guessTopLineShowKey = "guess_top_line_show";
    /**
     * An uppercase marker text that, unlike the keys near it, does not end in Key.
     */
    public static final String permissionNeedCheck = "NEED_CHECK_PERMISSION";
    /**
     * traverseArrayGoodsIdKey and arrayGoodsIdKey differ in both prefix and casing, so they never
     * match each other as text.
     */
    public static final String traverseArrayGoodsIdKey = "TRAVERSE_ARRAY_GOODS_ID";
    public static final String arrayGoodsIdKey = "array_goods_id";
    /**
     * Four distinct SMS template names. Three end in _SMS_TEMPLATE, while smsTemplateReplacePhone
     * holds "REPLACEMENT_OF_MOBILE_PHONE_NUMBER".
     */
    public static final String smsTemplateRegister = "REGISTER_SMS_TEMPLATE";
    public static final String smsTemplatePhoneLogin = "PHONE_LOGIN_SMS_TEMPLATE";
    public static final String smsTemplateRetrievePassword = "RETRIEVE_PASSWORD_SMS_TEMPLATE";
    public static final String smsTemplateReplacePhone = "REPLACEMENT_OF_MOBILE_PHONE_NUMBER";
    /**
     * A lowercase key that does not equal smsTemplate names or any other key text here.
     */
    public static final String templateDataKey = "template_data";

    /** Database*/
    public static final String dataDbFileName = "data.db";


}
