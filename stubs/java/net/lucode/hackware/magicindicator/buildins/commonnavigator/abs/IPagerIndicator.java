// Stand-in for MagicIndicator (not served by any registry): the indicator type an adapter may return (the app returns none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
