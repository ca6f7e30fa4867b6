/*
 * Holds one int constant per named style or theme, grouped under the TextAppearance_, Theme_ and
 * Widget_ prefixes. It has no methods and no state beyond these public static final ints, each
 * copied into any class that reads it when that class is compiled. Source order sorts names by
 * plain character code, while the values rise as though the underscore came before capital
 * letters. The two orders therefore part wherever one name is extended by a capital letter and a
 * sibling is extended by an underscore. Look values up by field name, never by position.
 */
package androidx.leanback;

/**
 * Final and holding only static fields, so nothing here needs an instance or a subclass to reach
 * the constants.
 */
public final class R$style {
    /**
     * The ten TextAppearance_Compat_Notification entries run one apart from 2132017617 to
     * 2132017626, in the same order as their names. None of them extends another name with a
     * capital letter, so the two orders agree here.
     */
    public static final int TextAppearance_Compat_Notification = 2132017617;
    public static final int TextAppearance_Compat_Notification_Info = 2132017618;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132017619;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132017620;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017621;
    public static final int TextAppearance_Compat_Notification_Media = 2132017622;
    public static final int TextAppearance_Compat_Notification_Time = 2132017623;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132017624;
    public static final int TextAppearance_Compat_Notification_Title = 2132017625;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132017626;
    /**
     * The values jump from 2132017626, where the Compat block ends, to 2132017638 here, so the
     * numbers in between match no name in this table.
     */
    public static final int TextAppearance_Leanback = 2132017638;
    /**
     * Worked case of the two orders. LeanbackBase is listed right after Leanback because 'B' sorts
     * before '_' by character code. Its value, 2132017661, is one past
     * TextAppearance_Leanback_Title at 2132017660, the last Leanback_ entry by value.
     */
    public static final int TextAppearance_LeanbackBase = 2132017661;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2132017639;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2132017640;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132017641;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2132017642;
    public static final int TextAppearance_Leanback_ErrorMessage = 2132017643;
    public static final int TextAppearance_Leanback_Header = 2132017644;
    public static final int TextAppearance_Leanback_Header_Section = 2132017645;
    public static final int TextAppearance_Leanback_ImageCardView = 2132017646;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2132017647;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2132017648;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2132017649;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2132017650;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132017651;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2132017652;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132017653;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132017654;
    public static final int TextAppearance_Leanback_Row_Header = 2132017655;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2132017656;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2132017657;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2132017658;
    public static final int TextAppearance_Leanback_SearchTextEdit = 2132017659;
    public static final int TextAppearance_Leanback_Title = 2132017660;
    /**
     * Theme_Leanback is 2132017709, and its Leanback_ subentries fill 2132017710 to 2132017718,
     * which leaves Theme_LeanbackBase as the highest theme value at 2132017719.
     */
    public static final int Theme_Leanback = 2132017709;
    public static final int Theme_LeanbackBase = 2132017719;
    public static final int Theme_Leanback_Browse = 2132017710;
    public static final int Theme_Leanback_Details = 2132017711;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2132017712;
    public static final int Theme_Leanback_GuidedStep = 2132017713;
    /**
     * The same split occurs within a subgroup. GuidedStepBase is listed before GuidedStep_Half,
     * but its value 2132017716 follows GuidedStep_Half at 2132017714 and GuidedStep_HalfBase at
     * 2132017715.
     */
    public static final int Theme_Leanback_GuidedStepBase = 2132017716;
    public static final int Theme_Leanback_GuidedStep_Half = 2132017714;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2132017715;
    public static final int Theme_Leanback_Onboarding = 2132017717;
    public static final int Theme_Leanback_VerticalGrid = 2132017718;
    /**
     * The Widget_Compat_ pair takes 2132017891 and 2132017892, and the Widget_Leanback group only
     * begins at 2132017904.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2132017891;
    public static final int Widget_Compat_NotificationActionText = 2132017892;
    public static final int Widget_Leanback = 2132017904;
    /**
     * Listed second but valued last among the Leanback widget entries: every Widget_Leanback_
     * field falls between 2132017905 and 2132017978, and this one is 2132017979.
     */
    public static final int Widget_LeanbackBase = 2132017979;
    public static final int Widget_Leanback_BaseCardViewStyle = 2132017905;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2132017906;
    /**
     * Here the orders agree. Base extends the name with a capital letter directly, with no
     * underscored sibling of DetailsActionButtonStyle, so 2132017907 follows 2132017906.
     */
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2132017907;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2132017908;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132017909;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2132017910;
    public static final int Widget_Leanback_ErrorMessageStyle = 2132017911;
    public static final int Widget_Leanback_GridItems = 2132017912;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2132017913;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2132017914;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2132017915;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2132017916;
    public static final int Widget_Leanback_GuidanceIconStyle = 2132017917;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2132017918;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132017919;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2132017920;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2132017921;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2132017922;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132017923;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2132017924;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2132017925;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2132017926;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2132017927;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2132017928;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2132017929;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2132017930;
    public static final int Widget_Leanback_Header = 2132017931;
    public static final int Widget_Leanback_Header_Section = 2132017932;
    public static final int Widget_Leanback_Headers = 2132017933;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2132017934;
    public static final int Widget_Leanback_ImageCardView = 2132017935;
    /**
     * ImageCardViewStyle is listed before the ImageCardView_ entries, yet those five take
     * 2132017936 to 2132017940 and this one comes after them at 2132017941.
     */
    public static final int Widget_Leanback_ImageCardViewStyle = 2132017941;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2132017936;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2132017937;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2132017938;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132017939;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2132017940;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2132017942;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2132017943;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2132017944;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2132017945;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132017946;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2132017947;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2132017948;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2132017949;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2132017950;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2132017951;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132017952;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2132017953;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2132017954;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132017955;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132017956;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2132017957;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132017958;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132017959;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2132017960;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132017961;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132017962;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132017963;
    public static final int Widget_Leanback_PlaybackRow = 2132017964;
    public static final int Widget_Leanback_Row = 2132017965;
    public static final int Widget_Leanback_Row_Header = 2132017966;
    /**
     * The listing and the values run in opposite directions for this pair. HeaderDock, at
     * 2132017968, is listed before Header_Description, at 2132017967.
     */
    public static final int Widget_Leanback_Row_HeaderDock = 2132017968;
    public static final int Widget_Leanback_Row_Header_Description = 2132017967;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2132017969;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2132017970;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2132017971;
    public static final int Widget_Leanback_Rows = 2132017972;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2132017973;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2132017974;
    public static final int Widget_Leanback_Title = 2132017975;
    /**
     * Worked case. The values run Title 2132017975, Title_Icon 2132017976, Title_Text 2132017977
     * and TitleView 2132017978, so reading these fields top to bottom gives 975, 978, 976, 977 in
     * their last three digits.
     */
    public static final int Widget_Leanback_TitleView = 2132017978;
    public static final int Widget_Leanback_Title_Icon = 2132017976;
    public static final int Widget_Leanback_Title_Text = 2132017977;
    /**
     * The highest value in the table, far above Widget_LeanbackBase at 2132017979, so it cannot be
     * reached by counting on from the Leanback entries.
     */
    public static final int Widget_Support_CoordinatorLayout = 2132018076;
}
