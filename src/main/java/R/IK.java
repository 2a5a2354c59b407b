package R;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Converts column widths between a model unit and the file's unit, 1/256 of the widest digit of
 * the book's default font plus the cell padding, measured at 96 dpi.
 */
public class IK {
    /** The model units: pixels, points, twips. */
    public static final int PIXELS = 1, POINTS = 2, TWIPS = 3;
    private final double pixelsPerUnit;
    private final int digit;
    private final int padding;

    /** The views and flag do not change the measurement; layout null measures with an antialiased context. */
    public IK(int unit, RH sheet, YH view, YH view2, boolean flag, FontRenderContext layout) {
        // At 96 dpi a point is 96/72 pixels and a twip 96/1440.
        pixelsPerUnit = unit == PIXELS ? 1 : unit == POINTS ? 96 / 72.0 : 96 / 1440.0;
        O.T_2 f = sheet.m_book.getDefaultFormat().m_font;
        // m_nHeight is in twips: 220 twips is 11 points, about 14.67 pixels.
        Font font = new Font(f.m_name, Font.PLAIN, 1).deriveFont(f.m_nHeight / 20f * 96 / 72);
        FontRenderContext frc = layout != null ? layout : new FontRenderContext(null, true, true);
        double widest = 0;
        for (char c = '0'; c <= '9'; c++) {
            widest = Math.max(widest, font.getStringBounds(String.valueOf(c), frc).getWidth());
        }
        // At least 1, as convertColWidth divides by it.
        digit = Math.max(1, (int) Math.round(widest));
        // With a 7-pixel digit the padding is 2 * 2 + 1 = 5 pixels.
        padding = 2 * ((digit + 3) / 4) + 1;
    }

    /** A model width in the file's unit, or with toModel a file width in the model's unit. */
    public int convertColWidth(int width, boolean toModel) {
        if (toModel) {
            // A file width of 2560 with digit 7 and padding 5 gives 10 * 7 + 5 = 75 pixels.
            return (int) Math.round((width / 256.0 * digit + padding) / pixelsPerUnit);
        }
        double pixels = width * pixelsPerUnit;
        // 75 pixels gives (75 - 5) / 7 = 10.00 characters, so 2560. Characters round to
        // hundredths; widths up to the padding give 0.
        double chars = Math.floor(Math.max(0, pixels - padding) / digit * 100 + 0.5) / 100;
        return (int) Math.round(chars * 256);
    }
}
