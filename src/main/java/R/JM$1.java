/*
 * Builds six int tables, one for each nested enum reached through JM. Each table is indexed by a
 * constant's ordinal() and holds a case number, counting up by one from 1 in the order the entries
 * are written. All the filling happens once, while the class initializes. The
 * Attribute4DocProperties table comes from its field initializer. The static block then creates
 * and fills the other five in a fixed sequence, ending with the Element4Style table. A reader
 * looks up table[c.ordinal()] and branches on the result, and slots that no entry writes keep the
 * default 0, which matches none of the numbers 1 to N. Every element store is wrapped so that a
 * constant the enum lacks at run time leaves its slot at 0 and initialization goes on.
 */
package R;

// Maps the parser's enum constants to fixed case numbers for switch statements.
class JM$1 {
    /**
     * Table for Element4Style, holding 27 case numbers from colors (1) to numFmt (27). It is
     * declared first but created last, at the end of the static block. A reader only sees it null
     * if it runs inside this class's own initialization before that point; once initialization
     * finishes it refers to a filled array.
     */
    static final int[] $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style;
    /**
     * Table for Attribute4Style, with 31 numbers from numFmtId (1) to val (31). The static block
     * creates it just before the Element4Style table. Constants that share a name with constants
     * of other enums get unrelated numbers here: top is 4 in this table but 52 in the
     * Attribute4Sheet table.
     */
    static final int[] $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style;
    /**
     * Table for Element4Sheet, with 71 numbers from sheetViews (1) to definedName (71). The static
     * block creates it only after the last Attribute4Sheet store, so it is the fourth table to be
     * filled.
     */
    static final int[] $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet;
    /**
     * Table for Attribute4Sheet, the largest one, with 117 numbers from r (1) to shapeId (117). It
     * is the third table filled, right after the Element4DocProperties entries.
     */
    static final int[] $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet;
    /**
     * Table for Element4DocProperties, with 17 numbers from property (1) to dc_title (17). It is
     * the second table filled, and it holds null until the static block assigns it.
     */
    static final int[] $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties;
    /**
     * This is the only table created in its own declaration. Field initializers and the static
     * block run in the order they are written, so this array exists before the block's first store
     * into it. Its length equals the number of enum constants, so any ordinal is a valid index.
     * Only name receives a number (1); every other constant of this enum maps to 0.
     */
    static final int[] $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4DocProperties = new int[JM.Attribute4DocProperties.values().length];

    static {
        // Each store sits in its own try. Evaluating name.ordinal() first resolves a static field
        // of the enum, and if the enum has no such constant at run time, the JVM throws
        // NoSuchFieldError right here. Catching it per entry keeps the remaining entries and the
        // rest of the class initialization running. An uncaught Error here would abort
        // initialization, and later uses of this class would then fail with NoClassDefFoundError.
        try {
            // The index is the constant's ordinal and the stored value is its case number; the two
            // are independent. If name had ordinal 3, slot 3 would become 1 and every other slot
            // would stay 0. The ordinal is read at class initialization, so if the enum's
            // constants are reordered, the slot moves but name still maps to case 1.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4DocProperties[JM.Attribute4DocProperties.name.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // The array is sized by values().length, and only that length is used. The
        // Attribute4DocProperties store above does not depend on this array, so creating it only
        // now changes nothing for that entry, but this field is null until this assignment.
        $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties = new int[JM.Element4DocProperties.values().length];
        try {
            // Numbering restarts at 1 for every table. A 1 read from this table and a 1 read from
            // the Attribute4DocProperties table name different constants, so a value is only
            // meaningful against case labels written for the same enum.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.property.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Case numbers follow the order of these statements, not the ordinals used as indexes.
            // Here vt_lpwstr gets 2 whatever its ordinal is, so a branch has to test the number
            // read from the table, not ordinal() + 1.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.vt_lpwstr.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.vt_filetime.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.vt_r8.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // vt_i4 and vt_int are separate constants with separate numbers, 5 and 6. Nothing in
            // these tables merges constants, so each constant a branch handles needs its own case
            // label.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.vt_i4.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.vt_int.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.vt_bool.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.cp_category.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // dcterms_created gets 9 and dcterms_modified gets 15 further down. Entries with
            // similar prefixes are not grouped by number, so a range check such as 9 to 10 would
            // not pick out one family of constants.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.dcterms_created.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.dc_creator.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.dc_description.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.cp_keywords.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.cp_lastModifiedBy.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.cp_lastPrinted.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.dcterms_modified.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.dc_subject.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // dc_title gets 17, the highest number in this table. Any Element4DocProperties
            // constant not among these 17 entries keeps 0. For example, an enum with 20 constants
            // would leave 3 slots at 0, and those constants reach no numbered case.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4DocProperties[JM.Element4DocProperties.dc_title.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        // The Attribute4Sheet table is created only after every Element4DocProperties store has
        // run. Like every new Java int array, it starts with all slots at 0 before the entries
        // below fill the listed ordinals.
        $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet = new int[JM.Attribute4Sheet.values().length];
        try {
            // r gets 1 in this table, while the Element4Sheet constant r gets 29 further down. The
            // two live in separate arrays indexed by different enums' ordinals, so equal names
            // never collide.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.r.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.collapsed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.customFormat.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.customHeight.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.hidden.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.ht.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.outlineLevel.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // s gets 8. Constants with one-letter names such as s, t and r are numbered like any
            // other, and their short names play no part in how the tables are filled.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.s.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.spans.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // t gets 10 here, while the Element4Sheet constant t gets 28. A value read from this
            // table must be matched against Attribute4Sheet numbers only.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.t.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.ref.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // si gets 12 here and 44 in the Element4Sheet table. Each of the two constants is
            // looked up through its own enum's ordinal, so the same index position can hold
            // different numbers in the two arrays.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.si.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.defaultColWidth.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.defaultRowHeight.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.tabSelected.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.windowProtection.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showFormulas.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showGridLines.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showRowColHeaders.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showZeros.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.defaultGridColor.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.rightToLeft.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.topLeftCell.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.zoomScale.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // view gets 25, between zoomScale (24) and zoomScalePageLayoutView (26). Neighbouring
            // entries in the listing get neighbouring numbers, which keeps the numbers dense from
            // 1 to 117 with no gaps.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.view.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.zoomScalePageLayoutView.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.activeCell.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.sqref.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.xSplit.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.ySplit.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.activePane.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.state.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.codeName.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.summaryBelow.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.summaryRight.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.indexed.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.rgb.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.theme.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.tint.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // val gets 40 here and 31 in the Attribute4Style table, which is the last number that
            // table hands out.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.val.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.min.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.max.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.bestFit.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.customWidth.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // style gets 45 here and 30 in the Attribute4Style table. This shows again that
            // numbering depends only on position within one table's run of entries.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.style.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.width.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.bottom.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.header.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.footer.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.left.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.right.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // top gets 52 here, 4 in the Attribute4Style table and 14 in the Element4Style table.
            // Three enums share the name, so there are three independent numbers.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.top.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.colId.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The constant and gets 54. It is an ordinary enum constant name, since and is not a
            // Java keyword, and it is looked up like every other entry.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.and.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.operator.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.blank.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.filterVal.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.percent.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.gridLines.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.headings.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.horizontalCentered.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.verticalCentered.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.paperSize.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.scale.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.firstPageNumber.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.fitToWidth.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.fitToHeight.ordinal()] = 67;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.blackAndWhite.ordinal()] = 68;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.copies.ordinal()] = 69;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.pageOrder.ordinal()] = 70;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.orientation.ordinal()] = 71;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.r_id.ordinal()] = 72;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.count.ordinal()] = 73;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.manualBreakCount.ordinal()] = 74;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.id.ordinal()] = 75;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.tooltip.ordinal()] = 76;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.display.ordinal()] = 77;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.location.ordinal()] = 78;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // type gets 79 here and 3 in the Attribute4Style table. If the type constant is absent
            // from this enum at run time, only slot 79's case becomes unreachable; the entries
            // before and after it still run.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.type.ordinal()] = 79;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.dxfId.ordinal()] = 80;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.text.ordinal()] = 81;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.minLength.ordinal()] = 82;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.maxLength.ordinal()] = 83;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showValue.ordinal()] = 84;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // iconSet gets 85 here and 59 in the Element4Sheet table, so the same name is reached
            // through two different numbers depending on which enum the caller switches on.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.iconSet.ordinal()] = 85;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.reverse.ordinal()] = 86;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.disablePrompts.ordinal()] = 87;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.xWindow.ordinal()] = 88;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.yWindow.ordinal()] = 89;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.allowBlank.ordinal()] = 90;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.error.ordinal()] = 91;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.errorStyle.ordinal()] = 92;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.errorTitle.ordinal()] = 93;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.prompt.ordinal()] = 94;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.promptTitle.ordinal()] = 95;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showDropDown.ordinal()] = 96;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showErrorMessage.ordinal()] = 97;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.showInputMessage.ordinal()] = 98;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // autoFilter gets 99 here, while the Element4Sheet constant autoFilter gets 8, one of
            // the low numbers in that table.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.autoFilter.ordinal()] = 99;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.deleteColumns.ordinal()] = 100;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.deleteRows.ordinal()] = 101;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.formatCells.ordinal()] = 102;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.formatColumns.ordinal()] = 103;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.formatRows.ordinal()] = 104;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.insertColumns.ordinal()] = 105;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.insertHyperlinks.ordinal()] = 106;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.insertRows.ordinal()] = 107;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.objects.ordinal()] = 108;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.password.ordinal()] = 109;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.pivotTables.ordinal()] = 110;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.scenarios.ordinal()] = 111;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.selectLockedCells.ordinal()] = 112;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.selectUnlockedCells.ordinal()] = 113;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.sheet.ordinal()] = 114;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.sort.ordinal()] = 115;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // name gets 116 here. The same name maps to 1 in the Attribute4DocProperties table and
            // to 37 in the Element4Sheet table.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.name.ordinal()] = 116;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // shapeId gets 117, the last Attribute4Sheet number. The number is stored as a value,
            // not used as an index, so it may exceed the array length. The index is always in
            // range because it is an ordinal of the same enum whose values().length sized the
            // array.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Sheet[JM.Attribute4Sheet.shapeId.ordinal()] = 117;
        } catch (NoSuchFieldError ignored) {
        }
        // The Element4Sheet table is created once all 117 Attribute4Sheet stores are done. Before
        // this point, a lookup through this field would hit null rather than an empty table.
        $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet = new int[JM.Element4Sheet.values().length];
        try {
            // sheetViews gets 1. Its sibling sheetView gets 23 further down, so names that differ
            // by one letter still get unrelated numbers.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetViews.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetPr.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetFormatPr.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetData.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.mergeCells.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.cols.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.pageMargins.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.autoFilter.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.printOptions.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.pageSetup.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.headerFooter.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.rowBreaks.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.colBreaks.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.hyperlinks.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.conditionalFormatting.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.dataValidations.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.legacyDrawing.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.legacyDrawingHF.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.drawing.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetProtection.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.controls.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // c gets 22, in the middle of the Element4Sheet run. The one-letter element constants
            // c, t, r, b, i and u are spread across 22 to 33 rather than grouped at the start.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.c.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetView.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.selection.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.pane.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.tabColor.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.outlinePr.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // t gets 28, and r follows with 29. These are the Element4Sheet counterparts of the
            // Attribute4Sheet constants numbered 10 and 1.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.t.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.r.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.rPr.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // b gets 31 here and 19 in the Element4Style table. i and u follow as 32 and 33 here,
            // and as 20 and 21 there.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.b.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.i.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.u.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.strike.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.shadow.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sz.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // name gets 37 in this table, which makes three different numbers for constants called
            // name across the six tables.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.name.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.rFont.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.charset.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // color gets 40 here and 23 in the Element4Style table.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.color.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.vertAlign.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.mergeCell.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.col.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.si.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.filterColumn.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.customFilters.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.filters.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.top10.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.customFilter.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.filter.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.oddHeader.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.oddFooter.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.brk.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.hyperlink.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.cfRule.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.formula.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.colorScale.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.dataBar.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // iconSet gets 59 here, compared with 85 for the Attribute4Sheet constant of the same
            // name.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.iconSet.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.cfvo.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.formula1.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.formula2.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.dataValidation.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.mc_AlternateContent.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.control.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.externalBook.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetDataSet.ordinal()] = 67;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetNames.ordinal()] = 68;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.definedNames.ordinal()] = 69;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.sheetName.ordinal()] = 70;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // definedName gets 71, the highest Element4Sheet number. Any Element4Sheet constant
            // not listed among these 71 entries keeps 0.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Sheet[JM.Element4Sheet.definedName.ordinal()] = 71;
        } catch (NoSuchFieldError ignored) {
        }
        // The Attribute4Style table is created after the last Element4Sheet store and is the fifth
        // table filled.
        $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style = new int[JM.Attribute4Style.values().length];
        try {
            // numFmtId gets 1. Its partner formatCode follows with 2, and type with 3.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.numFmtId.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.formatCode.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.type.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // top, bottom, left and right get 4 to 7 here. In the Element4Style table the same
            // four names appear as left, right, top, bottom with 12 to 15, so even the relative
            // order of shared names differs between tables.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.top.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.bottom.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.left.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.right.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.degree.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.diagonalUp.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.diagonalDown.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.fontId.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.fillId.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.borderId.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.xfId.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.quotePrefix.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.applyNumberFormat.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.applyFont.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.applyFill.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.applyBorder.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.applyAlignment.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.locked.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // hidden gets 22 here and 5 in the Attribute4Sheet table.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.hidden.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.vertical.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.horizontal.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.indent.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.wrapText.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.shrinkToFit.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.textRotation.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.readingOrder.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // style gets 30 here, and val closes the table as 31.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.style.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // val gets 31, the highest Attribute4Style number. Any further Attribute4Style
            // constant maps to 0.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Attribute4Style[JM.Attribute4Style.val.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        // The Element4Style table is the last one created. From this assignment on, none of the
        // six fields is null.
        $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style = new int[JM.Element4Style.values().length];
        try {
            // colors gets 1, starting the final run of 27 entries.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.colors.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.numFmts.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.fonts.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.fills.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.borders.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.cellXfs.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.dxfs.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.fgColor.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.bgColor.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.patternFill.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.gradientFill.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // left gets 12. right, top and bottom follow as 13, 14 and 15, and diagonal as 16.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.left.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.right.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.top.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.bottom.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.diagonal.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.alignment.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.protection.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // b gets 19 here, compared with 31 for the Element4Sheet constant b.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.b.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.i.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.u.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.strike.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // color gets 23 here and 40 in the Element4Sheet table. font, fill, border and numFmt
            // then take 24 to 27.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.color.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.font.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.fill.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.border.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // numFmt gets 27, the last store in the static block. When the block finishes, class
            // initialization is complete. The JVM's initialization guarantees then make all these
            // array contents visible to any thread that uses the class afterwards, without further
            // synchronization on the tables.
            $SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$Element4Style[JM.Element4Style.numFmt.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
