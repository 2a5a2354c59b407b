/*
 * Builds an MS table by passing a fixed set of Unicode character ranges to inherited calls, and
 * gives static lookups that settle on a locale, then either reuse a table cached in the context or
 * create, initialize and cache a new one.
 */
package ZI;

public class MS extends NS {
    @Override
    protected void Z() {
        I('\0', '\u036f', "");
        I('\u1e00', '\u1eff', "");
        I('\u2000', '\u267f', "");
        I('\u2700', '\u27bf', "");
        I('\u2800', '\u28ff', "");
        I('\ufb00', '\ufb4f', "");
        I('\ufe20', '\ufe2f', "");
        I('\ufe50', '\ufe6f', "");
        I('\uff00', '\uffef', "");
        I("");
        Z("");
    }

    public static MS getWeightTable(IC context) {
        // A null context passes locale 0, which the overload replaces with the default.
        return getWeightTable(context, context != null ? context.getUILocale() : 0);
    }

    public static MS getWeightTable(IC context, int locale) {
        // A zero locale becomes the default before the regional check, so a non-regional default
        // still ends at the fixed locale.
        if (locale == 0) {
            locale = FB.getDefault();
        }
        // Non-regional locales fall back to a fixed regional locale
        if (!FB.isKindOfRegionalLocale(locale)) {
            locale = 1415342;
        }
        SB localeObj = null;
        if (context != null) {
            localeObj = context.getLocaleObj(getObjType(), locale, locale);
        }
        MS ms;
        if (localeObj == null) {
            try {
                ms = (MS) Z.createLocalizedInstance(MS.class, locale);
            } catch (Throwable e) {
                ms = new MS();
            }
            ms.init(locale);
            // Only newly built tables are added; a table found in the context is returned without
            // init.
            if (context != null) {
                context.addLocaleObj(ms);
            }
        } else {
            ms = (MS) localeObj;
        }
        return ms;
    }
}
