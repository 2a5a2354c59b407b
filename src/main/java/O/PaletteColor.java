package O;

/** A colour given by its index in the book's palette. */
public final class PaletteColor {
    private final int index;

    public PaletteColor(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Equal by index alone, and the hash is the index, so equal colours hash alike.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PaletteColor && ((PaletteColor) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
