// Stand-in for yasea's MagicFilter filter types (not served).
package com.seu.magicfilter.utils;

public enum MagicFilterType {
    BEAUTY
}
