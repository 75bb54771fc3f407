/*
 * Holds the settings of one tab-based screen layout as a serializable bean: identity and reseller,
 * flags, orientation, featured item lists for portrait, landscape and side areas, string colors,
 * sizing numbers and the layouts list. Nullable Boolean fields are read through getters that turn
 * null into false, and the menu bar position falls back to the "below" constant when unset.
 * Per-layout featured content settings live in a map filled by addToFeaturedContentMap.
 * getFeaturedConfigForLayout joins a position in the layouts list to that map, and
 * doesLayoutHaveFc reads one flag from the result.
 */
package com.garrilin.streannott.model.content;

import com.garrilin.streannott.application_layout.tab_layout.FeaturedContentAppLayout;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TabLayoutContent implements Serializable {

	/**
	 * Orientation values; setOrientation stores any string, and nothing in this class compares
	 * against these two.
	 */
	public static final String ORIENTATION_PORTRAIT = "portrait";
	public static final String ORIENTATION_LANDSCAPE = "landscape";
	
	/**
	 * Tab bar positions; TAB_POSITION_BELOW is what getMenuBarPosition returns while
	 * menuBarPosition is null.
	 */
	public static final String TAB_POSITION_BELOW = "below";
	public static final String TAB_POSITION_ABOVE = "above";

	private String id;
	/**
	 * Boxed so that an unset value stays null in storage and in toString, while
	 * getHasSideFeaturedContent reports it as false.
	 */
	private Boolean hasSideFeaturedContent;
	/**
	 * Primitive flags start as false and have no unset state, unlike the boxed Boolean fields.
	 */
	private boolean continueWatching = false;
	private boolean hasFeaturedContent;
	private boolean isFromTabLayoutX = false;
	private boolean isDetailsTabLayoutX = false;

	/**
	 * Each boxed Boolean here is null until set, and its getter returns primitive false in that
	 * case.
	 */
	private Boolean allowLandscapePhones;
	private Boolean isActive;
	private Boolean allowLandscapeTablets;
	private Boolean isDefault;
	private String name;
	private String resellerId;
	private List<AppLayout> layouts;
	private Boolean fromPublic;
	private String orientation;
	private String featuredContentType;
	private List<FeaturedContentDTO> featuredContent;
	private List<FeaturedContentDTO> landscapeFeaturedContent;
	private List<FeaturedContentDTO> sideFeaturedContent;

	/**
	 * Colors are raw strings; nothing in this class parses or checks their format.
	 */
	private String mainSelectorColor;
	private String featuredContentColor;
	private String fontTabColor;
	private String inactiveTabFontColor;
	private String tabBackgroundColor;
	private Boolean hasLeftNavigationDrawer;
	private String topBarColor;
	private String moviesDescriptionColor;
	private String moviesRelatedContentColor;
	private String menuBarPosition;
	/**
	 * These ints stay 0 until set, and no setter checks their range.
	 */
	private int featuredContentPercent;
	private int tabsPercent;
	private int tabsHeightX;
	private int featuredContentHeightX;
	// featured content layout config, keyed by featured content layout id
	private HashMap<String, FeaturedContentAppLayout> featuredContentLayoutMap = new HashMap<>();


	/**
	 * Leaves every field at its default (null, false or 0) except the empty featured content map,
	 * so values arrive through the setters.
	 */
	public TabLayoutContent() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns false when the value was never set or was set to null; otherwise it unboxes the
	 * stored value.
	 */
	public boolean getAllowLandscapePhones() {
		if (allowLandscapePhones == null)
			return false;
		
		return allowLandscapePhones;
	}

	public void setAllowLandscapePhones(Boolean allowLandscapePhones) {
		this.allowLandscapePhones = allowLandscapePhones;
	}

	public boolean getActive() {
		if (isActive == null)
			return false;
		
		return isActive;
	}

	public void setActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public boolean getAllowLandscapeTablets() {
		if (allowLandscapeTablets == null)
			return false;
		
		return allowLandscapeTablets;
	}

	public void setAllowLandscapeTablets(Boolean allowLandscapeTablets) {
		this.allowLandscapeTablets = allowLandscapeTablets;
	}

	/**
	 * Both null and an explicit false read back as false, so callers can't tell an unset value
	 * from a disabled one.
	 */
	public boolean getDefault() {
		if (isDefault == null)
			return false;
		return isDefault;
	}

	public void setDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResellerId() {
		return resellerId;
	}

	public void setResellerId(String resellerId) {
		this.resellerId = resellerId;
	}

	public List<AppLayout> getLayouts() {
		return layouts;
	}

	public void setLayouts(List<AppLayout> layouts) {
		this.layouts = layouts;
	}

	public boolean getFromPublic() {
		if (fromPublic == null)
			return false;
		return fromPublic;
	}

	public void setFromPublic(Boolean fromPublic) {
		this.fromPublic = fromPublic;
	}

	public boolean getHasSideFeaturedContent() {
		if (hasSideFeaturedContent == null)
			return false;
		return hasSideFeaturedContent;
	}

	public void setHasSideFeaturedContent(Boolean hasSideFeaturedContent) {
		this.hasSideFeaturedContent = hasSideFeaturedContent;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public List<FeaturedContentDTO> getFeaturedContent() {
		return featuredContent;
	}

	public void setFeaturedContent(List<FeaturedContentDTO> featuredContent) {
		this.featuredContent = featuredContent;
	}

	public List<FeaturedContentDTO> getSideFeaturedContent() {
		return sideFeaturedContent;
	}

	public void setSideFeaturedContent(List<FeaturedContentDTO> sideFeaturedContent) {
		this.sideFeaturedContent = sideFeaturedContent;
	}

	public List<FeaturedContentDTO> getLandscapeFeaturedContent() {
		return landscapeFeaturedContent;
	}

	public void setLandscapeFeaturedContent(List<FeaturedContentDTO> landscapeFeaturedContent) {
		this.landscapeFeaturedContent = landscapeFeaturedContent;
	}

	public String getFeaturedContentType() {
		return featuredContentType;
	}

	public void setFeaturedContentType(String featuredContentType) {
		this.featuredContentType = featuredContentType;
	}

	public String getMainSelectorColor() {
		return mainSelectorColor;
	}

	public void setMainSelectorColor(String mainSelectorColor) {
		this.mainSelectorColor = mainSelectorColor;
	}

	public String getFeaturedContentColor() {
		return featuredContentColor;
	}

	public void setFeaturedContentColor(String featuredContentColor) {
		this.featuredContentColor = featuredContentColor;
	}

	public String getFontTabColor() {
		return fontTabColor;
	}

	public void setFontTabColor(String fontTabColor) {
		this.fontTabColor = fontTabColor;
	}

	public String getInactiveTabFontColor() {
		return inactiveTabFontColor;
	}

	public void setInactiveTabFontColor(String inactiveTabFontColor) {
		this.inactiveTabFontColor = inactiveTabFontColor;
	}

	public String getTabBackgroundColor() {
		return tabBackgroundColor;
	}

	public void setTabBackgroundColor(String tabBackgroundColor) {
		this.tabBackgroundColor = tabBackgroundColor;
	}

	/**
	 * The return type is a boxed Boolean but the result is never null, because a missing value
	 * becomes a boxed false.
	 */
	public Boolean getHasLeftNavigationDrawer() {
		return hasLeftNavigationDrawer == null ? false : hasLeftNavigationDrawer;

	}

	public void setHasLeftNavigationDrawer(Boolean hasLeftNavigationDrawer) {
		this.hasLeftNavigationDrawer = hasLeftNavigationDrawer;
	}

	public String getTopBarColor() {
		return topBarColor;
	}

	public void setTopBarColor(String topBarColor) {
		this.topBarColor = topBarColor;
	}

	public String getMoviesDescriptionColor() {
		return moviesDescriptionColor;
	}

	public void setMoviesDescriptionColor(String moviesDescriptionColor) {
		this.moviesDescriptionColor = moviesDescriptionColor;
	}

	public String getMoviesRelatedContentColor() {
		return moviesRelatedContentColor;
	}

	public void setMoviesRelatedContentColor(String moviesRelatedContentColor) {
		this.moviesRelatedContentColor = moviesRelatedContentColor;
	}

	public String getMenuBarPosition() {
		// Example: with nothing set this returns "below"; after setMenuBarPosition("above") it
		// returns "above"; setting null again brings back "below".
		return menuBarPosition == null ? TAB_POSITION_BELOW : menuBarPosition;
	}

	public void setMenuBarPosition(String menuBarPosition) {
		this.menuBarPosition = menuBarPosition;
	}

	/**
	 * A primitive, unlike hasSideFeaturedContent, so it reads false until set and is never null.
	 */
	public boolean getHasFeaturedContent() {
		return hasFeaturedContent;
	}

	public void setHasFeaturedContent(boolean hasFeaturedContent) {
		this.hasFeaturedContent = hasFeaturedContent;
	}

	public int getFeaturedContentPercent() {
		return featuredContentPercent;
	}

	public void setFeaturedContentPercent(int featuredContentPercent) {
		this.featuredContentPercent = featuredContentPercent;
	}

	public int getTabsPercent() {
		return tabsPercent;
	}

	public void setTabsPercent(int tabsPercent) {
		this.tabsPercent = tabsPercent;
	}

	public int getTabsHeightX() {
		return tabsHeightX;
	}

	public void setTabsHeightX(int tabsHeightX) {
		this.tabsHeightX = tabsHeightX;
	}

	public boolean isFromTabLayoutX() {
		return isFromTabLayoutX;
	}

	public void setFromTabLayoutX(boolean fromTabLayout) {
		isFromTabLayoutX = fromTabLayout;
	}

	public int getFeaturedContentHeightX() {
		return featuredContentHeightX;
	}

	public void setFeaturedContentHeightX(int featuredContentHeightX) {
		this.featuredContentHeightX = featuredContentHeightX;
	}

	public boolean isContinueWatching() {
		return continueWatching;
	}

	public void setContinueWatching(boolean continueWatching) {
		this.continueWatching = continueWatching;
	}

	public boolean isDetailsTabLayoutX() {
		return isDetailsTabLayoutX;
	}

	public void setDetailsTabLayoutX(boolean detailsTabLayoutX) {
		isDetailsTabLayoutX = detailsTabLayoutX;
	}

	/**
	 * Stores the config for a featured content layout id; a later call with the same id replaces
	 * the earlier config.
	 */
	public void addToFeaturedContentMap(String id, FeaturedContentAppLayout featuredConfig) {
		featuredContentLayoutMap.put(id, featuredConfig);
	}

	/**
	 * Takes the layout at position, reads its featured content layout id and returns the config
	 * stored under that id, or a new default config when the id has no entry. Any exception also
	 * yields a new default, for example when layouts is null or position is outside 0..size-1.
	 * With two layouts, position 5 throws IndexOutOfBoundsException and a fresh
	 * FeaturedContentAppLayout is returned. Each fallback is a new object, so changes made to it
	 * are not kept in the map.
	 */
	public FeaturedContentAppLayout getFeaturedConfigForLayout(int position) {
		try {
			String id = layouts.get(position).getFeaturedContentLayoutId();
			// containsKey is true for an id added with a null config, and then null is returned
			// instead of a default.
			return featuredContentLayoutMap.containsKey(id) ? featuredContentLayoutMap.get(id) : new FeaturedContentAppLayout();
		}catch (Exception e){
			return new FeaturedContentAppLayout();
		}
	}

	/**
	 * For a missing layout or an id with no entry, the answer is whatever a new default
	 * FeaturedContentAppLayout reports.
	 */
	public boolean doesLayoutHaveFc(int position) {
		return getFeaturedConfigForLayout(position).isShowFeaturedContent();
	}

	/**
	 * Boxed flags print as stored, so unset ones show null rather than the false their getters
	 * return; the continue-watching flag, the two X flags, the two X heights and the featured
	 * content map are left out.
	 */
	@Override
	public String toString() {
		return "TabLayoutContent{" +
				"id='" + id + '\'' +
				", hasSideFeaturedContent=" + hasSideFeaturedContent +
				", hasFeaturedContent=" + hasFeaturedContent +
				", allowLandscapePhones=" + allowLandscapePhones +
				", isActive=" + isActive +
				", allowLandscapeTablets=" + allowLandscapeTablets +
				", isDefault=" + isDefault +
				", name='" + name + '\'' +
				", resellerId='" + resellerId + '\'' +
				", layouts=" + layouts +
				", fromPublic=" + fromPublic +
				", orientation='" + orientation + '\'' +
				", featuredContentType='" + featuredContentType + '\'' +
				", featuredContent=" + featuredContent +
				", landscapeFeaturedContent=" + landscapeFeaturedContent +
				", sideFeaturedContent=" + sideFeaturedContent +
				", mainSelectorColor='" + mainSelectorColor + '\'' +
				", featuredContentColor='" + featuredContentColor + '\'' +
				", fontTabColor='" + fontTabColor + '\'' +
				", inactiveTabFontColor='" + inactiveTabFontColor + '\'' +
				", tabBackgroundColor='" + tabBackgroundColor + '\'' +
				", topBarColor='" + topBarColor + '\'' +
				", hasLeftNavigationDrawer=" + hasLeftNavigationDrawer +
				", moviesDescriptionColor='" + moviesDescriptionColor + '\'' +
				", moviesRelatedContentColor='" + moviesRelatedContentColor + '\'' +
				", menuBarPosition='" + menuBarPosition + '\'' +
				", featuredContentPercent=" + featuredContentPercent +
				", tabsPercent=" + tabsPercent +
				'}';
	}
}
