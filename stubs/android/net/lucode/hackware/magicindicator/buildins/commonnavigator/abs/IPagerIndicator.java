// Stand-in for MagicIndicator (not served here): the optional indicator of a CommonNavigator (a
// View drawn behind the titles), told of the pager's events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
