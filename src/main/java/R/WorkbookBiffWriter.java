package R;

import H.D_2;

import O.NZ;
import O.OI;
import O.PI;
import O.QI;
import O.UI;

import S.BC;
import S.GI;

import V.SI_2;

import Z.AI;
import Z.VC;

import ZI.FB;
import ZI.GZ;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Hashtable;

public class WorkbookBiffWriter extends KI implements S.HI, H.MI {
	private U.Z_2 hyperlinkWriter;
	private SI_2 pivotWriter;
	H.ZZ rootStorage;
	GI drawingWriter;
	Hashtable sharedStrings;
	boolean doubleStream;
	boolean vbaProject;
	DK sharedFormulaByCol[] = new DK[512 >> 1];
	int drawingRecordLength;
	Q_2 sharedFormulaRanges;
	final AZ bookView;
	private U.Z_2 getHyperlinkWriter() {
        if (hyperlinkWriter == null) {
			hyperlinkWriter = new U.Z_2(this);
		}
        return hyperlinkWriter;
	}
	private SI_2 getPivotWriter() {
        if (pivotWriter == null) {
			pivotWriter = new SI_2(this);
		}
        return pivotWriter;
	}
    public H.ZZ getRootStorage() {
        return rootStorage;
	}
    public void writeBOF( short type, boolean empty ) throws Exception
    {
        start( 0x0809 ); // BOF
		putShort( (short) 0x0600 );
        putShort( type );
		if ( !empty ) {
			putShort( (short) 0x1FAA );
			putShort( (short) 0x07CD );
			putShort( (short) 0x00C9 );
			putShort( (short) 0x0001 );
		}
		putInt(0x406);
		write();
	}
    WorkbookBiffWriter( VI group, H.ZZ rootStorage, H.VI stream, boolean flag, boolean doubleStream, boolean vbaProject, FF context ) throws Exception {
		super( group, stream, flag, true, context );
		this.bookView = group.getHeadlessBookViewInfo();
		this.rootStorage = rootStorage;
		this.doubleStream = doubleStream;
		this.vbaProject = vbaProject;
	}
    void writeWorkbook() throws Exception {
		int firstDeletedSheet = -1;
		beginStream();
		ZI.E_2 bli = Z.getGroup().getBasicLocaleInfo(0x40000001);
		Z.O();
		Z.A();
		Z.S_3.setNewIndexToIdentity();
		Z.m_formats.setNewIndexToIdentity();
		Z.m_fonts.setNewIndexToIdentity();
		Z.m_valFormats.setNewIndexToIdentity4ValFormat82();
        Z.m_validationRules.setNewIndexToIdentity();
        if (Z.hasPivotGroup()) {
            Z.getPivotGroupImpl().resetIndexes();
        }
		writeBOF( (short) 5, false);
		if (P != null && P.length() > 0) {
			K = new EI(
					Z.getGroup(), 8, R_3, ((int) (U.getPosition() + 4L)), P);
			start( 0x2F ); // FILEPASS
			B += K.getFILEPASS(m_buf_seeJavaDoc, B);
			write();
			H = true;
			Z.D.F = P;
			Z.D.C = R_3;
		}
		start( 0xE1 ); // INTERFACEHDR
        putShort((short) 1200);
		write();
		start( 0xC1 ); // MMS
		put((byte) 0);		put((byte) 0);
		write();
		start( 0xE2 ); // INTERFACEEND
		write();
		start( 0x5C ); // WRITEACCESS
		writeString(Z.getGroup().getUserName());
		while ( B < 116 ) {
			put((byte) 0x20);
		}
		write();
		if ( Q == null || Q.length() == 0) {
			Z.D.S = 0;
			Z.D.A = null;
		} else if ( Z.D.S == 0 || !Z.D.testSavePassword(Q) ) {
			ZI.BS tm = FB.getTextConverter(Z.getGroup());
			ZI.R_2 ts = new ZI.R_2( Q );
			byte bytes[] = new byte[Q.length()*2 ];
			int iLen = tm.fromUnicode( bytes, ts, 0, ts.m_nLength);
			Z.D.S = WF.encryptPassword(bytes, iLen, true);
			Z.D.A = Z.getGroup().getUserName();
		}
		if (Q != null && Q.length() != 0) {
			start( 0x5B ); // FILESHARING
			putShort((short) 0);
			putShort(Z.D.S);
			writeString(Z.D.getSavePasswordUser());
			write();
		}
		start( 0x42 ); // CODEPAGE
        putShort((short) 1200);
		write();
		start( 0x161 ); // DSF
        putShort((short) (doubleStream ? 1 : 0));
		write();
		start( 0x1C0 ); // EXCEL9FILE
		write();
        if (vbaProject) {
			start( 0xD3 ); // OBPROJ
			write();
			if ( Z.m_bHadVbaModuleDeleted ) {
				start( 0x1BD ); // OBNOMACROS
				write();
			}
		}
		start( 0x1BA ); // CODENAME
		writeString(Z.H_3);
		write();
        CC calcWriter = getCalcWriter();
		start( 0x19 ); // WINDOWPROTECT
		putShort((short) (( Z.A && ( Z.getProtectionFlags() & 0x40000000 ) != 0 ) ? 1 : 0));
		write();
		start( 0x12 ); // PROTECT
		putShort((short) (( Z.A && ( Z.getProtectionFlags() & 0x80000000 ) != 0 ) ? 1 : 0));
		write();
		start( 0x13 ); // PASSWORD
		putShort( Z.A ? Z.G : (short) 0);
		write();
		short options = 0;
        for ( int i = Z.getSheetCount(); --i >= 0; ) {
            YH sheetInfo = Z.getSheetImpl( i ).B(bookView);
			if ( sheetInfo.getShowVScrollbar() != 0 ) {
				options |= 0x0010;
			}
			if ( sheetInfo.getShowHScrollbar() != 0 ) {
				options |= 0x0008;
			}
		}
		if ( bookView.isHidden() ) {
			options |= 0x0001;
		}
		if ( bookView.isIconic() ) {
			options |= 0x0002;
		}
		if ( bookView.getShowTabs() != 0 ) {
			options |= 0x20;
		}
		start( 0x3D ); // WINDOW1
		O.QZ rc = bookView.getWindowRect();
		int iWidth = rc.right - rc.left;
		int iHeight = rc.bottom - rc.top;
        if ( iWidth == 0 || iHeight == 0 ) {
			iHeight = 4320;
			iWidth = 7200;
		}
		putShort((short) rc.left);
		putShort((short) rc.top);
		putShort((short) iWidth);
		putShort((short) iHeight);
		putShort( options );
		putShort((short) bookView.getActiveSheetIndex());
		putShort((short) bookView.getFirstShownSheetTab());
		putShort((short) bookView.D());
		putShort((short) (bookView.getSheetTabRatio() * 1000.0 ) );
		write();
		start( 0x22 ); // DATEMODE
		putShort((short) 0);
		write();
		start( 0x0E ); // PRECISION
		putShort((short) b2i(!Z.m_bPrecisionAsDisplayed));
		write();
        for (int i = 0; i < Z.getFontCount(); ++i) {
            O.T_2 font = Z.getFont(i);
			if ( i == 4 ) {
				continue;
			}
			start( 0x31 ); // FONT
            short fontFlags = 0;
			if (font.m_bItalic) {
				fontFlags |= 0x02;
			}
			if (font.m_bUnderline) {
				fontFlags |= 0x04;
			}
			if ( font.m_bStrikeout) {
				fontFlags |= 0x08;
			}
			if (font.m_bOutline) {
				fontFlags |= 0x10;
			}
			if (font.m_bShadow) {
				fontFlags |= 0x20;
			}
			putShort((short) font.m_nHeight);
			putShort(fontFlags);
            int fontColor = font.getColor().getIndex();
			if ( fontColor == 0 ) {
				fontColor = 0x7FFF;
			} else {
				fontColor = getBook().getPalette().f1ToExcel( fontColor );
			}
			putShort((short) fontColor);
			putShort((short) (font.m_bBold ? 700 : 400));
            short fontPos = 0;
            if (font.m_bSuperscript) {
                fontPos =  1;
            } else if ( font.m_bSubscript ) {
                fontPos =  2;
            }
			putShort( fontPos );
			put((byte) b2i(font.m_bUnderline) );
			put((byte) 0);
			put((byte) font.m_iCharSet);
			put((byte) 0);
			put((byte) prepareString( font.m_name, 0xFF ) );
			writeString();
			write();
		}
		final GZ formatExt = Z.getGroup().getExtendedLocaleInfo();
        final byte[] valFormatsToWrite = formatExt.m_valueFormatsToWrite;
        for (int i = 0; i < valFormatsToWrite.length; i++) {
            final ZI.HS format = Z.getValueFormat(valFormatsToWrite[i]);
            if (!format.isHidden()) {
                format.unparse(Z.B, bli, m_cb);
                start(0x41E); // FORMAT
                putShort((short) valFormatsToWrite[i]);
                writeString(m_cb);
                write();
            }
        }
        final int iFormatCount = Z.getValueFormatCount();
        for (int i = formatExt.m_valueFormats.length; i < iFormatCount; ++i) {
            final ZI.HS format = Z.getValueFormat(i);
            if (!format.m_bHidden) {
                format.unparse(Z.B, bli, m_cb);
                if (m_cb.length() != 0) {
                    start(0x41E); // FORMAT
                    putShort((short) format.getLegacyNewIndex());
                    writeString(m_cb);
                    write();
                }
            }
        }
        short[] attrs = M;
		final int iXFCount = Z.getFormatCount();
		int attrCount = 8;
		int iXF8Checksum = 0;
        final Q.F_2 crc = new Q.F_2();
        for (int i = 0; i < iXFCount; ++i) {
            DS xf = Z.getFormat(i);
			for ( int j = 0; j < attrCount; j++ ) {
				attrs[j] = 0;
			}
			if ( xf.m_bLocked ) {
				attrs[0] |= 0x0001;
			}
			if ( xf.m_bHidden ) {
				attrs[0] |= 0x0002;
			}
			if ( xf.B ) {
				attrs[0] |= 0x0004;
			}
			if ( xf.E() ) {
				attrs[0] |= 0x0008;
			}
            int xfParent = 0;
            if (xf.F == null) {
                if (xf.B) {
                    xfParent = 0x0FFF;
                }
            } else {
                xfParent = xf.F.getLegacyNewIndex();
            }
			if ( !xf.B && xfParent > ( 15 + 5 ) ) {
				xfParent = 0;
			}
			attrs[0] |= ( xfParent << 4 ) & 0xFFF0;
			attrs[1] = (short) (xf.getHorizontalAlignment() );
            if (xf.m_bWrap) {
                attrs[1] |= 0x0008;
            }
			attrs[1] |= xf.m_eVAlignment << 4;
            int rotation = xf.m_eOrientation;
			// 91 marks stacked text
			if ( rotation == 91 ) {
                rotation = 0x00FF;
            } else if ( rotation < 0 ) {
                rotation = 90 - rotation;
            }
			attrs[1] |= ( rotation << 8 ) & 0xFF00;
			attrs[2] = (short) xf.m_eReadingOrder;
			attrs[2] = (short) ((( attrs[2] << 6 ) & 0x00C0 ) | (( xf.getIndent() ) & 0x000F));
            if (xf.m_bShrinkToFit) {
                attrs[2] |= 0x0010;
            }
            if (xf.m_bUseFormat) {
                attrs[2] |= 0x0400;
            }
            if (xf.m_bUseFont) {
                attrs[2] |= 0x0800;
            }
            if (xf.m_bUseAlignmentAndWrap) {
                attrs[2] |= 0x1000;
            }
            if (xf.m_bUseBorder) {
                attrs[2] |= 0x2000;
            }
            if (xf.m_bUsePattern) {
                attrs[2] |= 0x4000;
            }
            if (xf.m_bUseLockedAndHidden) {
                attrs[2] |= 0x8000;
            }
            O.E_2 b = xf.m_border;
			int fillPatternColorForeground = xf.m_nFGColor.getIndex();
			int fillPatternColorBackground = xf.m_nBGColor.getIndex();
			byte fillPattern = xf.m_nFillPattern;
            if (fillPattern == 51) {
                fillPattern = 1;
            }
			int defaultForeground = 65;
            int defaultBackground = 64;
            if (fillPattern == 0 || O.H_2.isPattern(fillPattern)) {
                defaultForeground = 64;
                defaultBackground = 65;
            }
            if (O.H_2.isPattern(fillPattern)) {
                int c = fillPatternColorBackground;
				fillPatternColorBackground = fillPatternColorForeground;
				fillPatternColorForeground = c;
			}
			attrs[2] |= (short) (( xf.getIndent() ) & 0x000F);
			attrs[2] |= (short) (( xf.m_eReadingOrder << 6 ) & 0x00C0);
			attrs[3] = (short) (( b.m_nLeftStyle ) | ( b.m_nRightStyle << 4 ) | ( b.m_nTopStyle << 8 ) | ( b.m_nBottomStyle << 12 ));
			attrs[4] = (short) (borderColor((short) b.m_nLeftStyle, (short) b.m_nLeftColor.getIndex()) | (borderColor((short) b.m_nRightStyle, (short) b.m_nRightColor.getIndex()) << 7 ));
			if ( b.m_bDiagonalDown ) {
				attrs[4] |= ( 1 << 14 );
			}
			if ( b.m_bDiagonalUp ) {
				attrs[4] |= ( 1 << 15 );
			}
			int iPacked = 0;
            iPacked |= borderColor((short) b.m_nTopStyle, (short) b.m_nTopColor.getIndex());
			iPacked |= borderColor((short) b.m_nBottomStyle, (short) b.m_nBottomColor.getIndex()) << 7;
			iPacked |= borderColor((short) b.m_nDiagonalStyle, (short) b.m_nDiagonalColor.getIndex()) << (7 + 7);
			iPacked |= b.m_nDiagonalStyle << 21;
			iPacked |= fillPattern << 26;
            if (xf.m_bExtXF) {
                iPacked |= 0x02000000;
            }
			attrs[5] = (short) iPacked;
			attrs[6] = (short) (iPacked >>> 16);
            attrs[7] = (short) (toExcelColor(fillPatternColorForeground, defaultForeground) |
                                 (toExcelColor(fillPatternColorBackground, defaultBackground)
                                  << 7));
            if (xf.m_isPivotRangeButton) {
                attrs[7] |= 0x4000;
            }
			start( 0xE0 ); // XF
            putShort((short) xf.m_font.getLegacyNewIndex());
            putShort((short) xf.m_valueFormat.getLegacyNewIndex());
			putShorts( attrs, 0, attrCount );
            final byte[] xfbytes = new byte[B - 4];
            System.arraycopy(m_buf_seeJavaDoc, 4, xfbytes, 0, B -
                               4);
			iXF8Checksum = crc.update_crc( iXF8Checksum, xfbytes, xfbytes.length );
			write();
		}
		{
			int count = 0;
            for (int i = 0; i < iXFCount; ++i) {
                if (Z.getFormat(i).m_extData != null) {
					count++;
				}
			}
			if ( count > 0 ) {
				start( 0x87C ); // XFCRC
				putShort( (short) 0);
				putShort( (short) 0);
				putInt( 0);
				putShort( (short) 0);
				putShort( (short) 0);
				putShort( (short) iXFCount);
				putInt( iXF8Checksum );
				write();
                for (int i = 0; i < iXFCount; ++i) {
                    final DS xf = Z.getFormat(i);
					byte[] extData = xf.m_extData;
					if ( extData != null ) {
						start( 0x87D ); // XFEXT
						extData[14] = (byte) i;
						extData[15] = (byte) ( i >> ( 8 ) );
						put(extData, 0+2, extData.length-2);
						write();
					}
				}
			}
		}
		start( 0x293 ); // STYLE
		putShort((short) 0x8010);
		putShort((short) 0xFF03);
		write();
		start( 0x293 );
		putShort((short) 0x8011);
		putShort((short) 0xFF06);
		write();
		start( 0x293 );
		putShort((short) 0x8012);
		putShort((short) 0xFF04);
		write();
		start( 0x293 );
		putShort((short) 0x8013);
		putShort((short) 0xFF07);
		write();
		start( 0x293 );
		putShort((short) 0x8000);
		putShort((short) 0xFF00);
		write();
		start( 0x293 );
		putShort((short) 0x8014);
		putShort((short) 0xFF05);
		write();
        UI palette = Z.getPalette();
        if (!palette.isStandardPalette()) {
            start(0x92); // PALETTE
            putShort((short) 56);
            for (int i = 8; i <= 0x3F; ++i) {
                int clr = palette.getRGB(i);
                put((byte) UI.getRValue(clr));
                put((byte) UI.getGValue(clr));
                put((byte) UI.getBValue(clr));
                put((byte) 0);
            }
            write();
        }
        if (Z.hasPivotGroup() &&
            Z.getPivotGroupImpl().getCacheCount() > 0) {
            getPivotWriter().writeCaches();
        }
        for (int i = 0; i < Z.getSheetCount(); i++) {
            RH sheet = Z.getSheetImpl(i);
            sheet.Z = getPosition();
            start( 0x85 ); // BOUNDSHEET
            putInt(0);
            put((byte) sheet.N);
			short sheettype = 0;
            switch (sheet.m_eSheetType) {
                case 1:
                    {
                        sheettype =  2;
                    }
                    break;
                case 2:
                    {
                        sheettype =  1;
                    }
                    break;
            }
			put((byte) sheettype);
            put((byte) prepareString(sheet.Q, 0xFF));
			writeString();
			write();
		}
        sharedStrings = new Hashtable();
        SharedString firstString = null;
        SharedString lastString = null;
        start( 0x8C ); // COUNTRY
        putShort((short) FB.getCountryCode(Z.getGroup().getUILocale()));
        putShort((short) FB.getCountryCode(Z.getGroup().getFormatLocale()));
        write();
        if (calcWriter != null) {
            calcWriter.prepareAllTablesForWrite();
            calcWriter.writeSupBooks(this);
        }
        writeNames();
		start( 0x1C1 ); // RECALCID
		putShort((short) 0x01C1);
		putShort((short) 0);
		putShort((short) 0xBE22);
		putShort((short) 1);
		write();
        if (Z.hasDrawingGroup() &&
            !Z.getDrawingGroupImpl().isTransient()) {
			start( 0xEB ); // MSODRAWINGGROUP
			ByteBuffer bbf = getDrawingWriter()
                .write(Z.getDrawingGroupImpl());
			writeByteBuffer( bbf, bbf.limit() );
			write();
		}
		if ( !Z.m_bInlineCellTextMode ) {
			sharedStrings.clear();
			int iCount = 0;
            for (int i = 0; i < Z.getSheetCount(); i++) {
                RH sheet = Z.getSheetImpl(i);
                for (int j = 0; j < sheet.getRowCount(); j++) {
					if ( j > F ) {
						setLostData();
						break;
					}
                    SG row = sheet.getRow(j);
                    if (row == null) {
						continue;
					}
                    int first = row.getCell1();
                    int last = row.getCell2();
                    if (first == -1) {
						continue;
					}
                    for (; first <= last; first++) {
                        DC cell = row.getCell(first);
						if ( first > J ) {
							setLostData();
							break;
						}
                        if (cell == null) {
							continue;
						}
						if ( cell.isFormula() || !cell.isText() ) {
							continue;
						}
						iCount++;
                        if (sharedStrings.get(cell.m_text) == null) {
                            SharedString x = new SharedString();
							x.text = cell.m_text;
							x.next = null;
							if ( lastString == null ) {
								x.index = 0;
								lastString = x;
								firstString = x;
							} else {
								x.index = lastString.index + 1;
								lastString.next = x;
								lastString = x;
							}
							sharedStrings.put( cell.m_text, x );
						}
					}
				}
			}
			int iTotalStrings = 0;
			if ( lastString != null ) {
				iTotalStrings = lastString.index + 1;
			}
			int iBucketCount;
			if ( iTotalStrings == 0 ) {
				iBucketCount = 1;
			} else {
				iBucketCount = (iTotalStrings + 14)/15;
			}
            if (iBucketCount > 127) {
                iBucketCount = 127;
            }
			int iStringsPerBucket = ( iTotalStrings + iBucketCount - 1 )/iBucketCount;
			if ( iStringsPerBucket < 8 ) {
				iStringsPerBucket = 8;
			}
			if ( iTotalStrings != 0 ) {
				iBucketCount = (iTotalStrings + iStringsPerBucket - 1)/iStringsPerBucket;
			}
			int arBucketOffset[] = new int[iBucketCount];
			int arBucketLength[] = new int[iBucketCount];
			start( 0xFC ); // SST
			putInt(iCount);
			putInt(iTotalStrings);
			arBucketOffset[0] = getPosition() + B;
			arBucketLength[0] = B;
            for (SharedString x = firstString; x != null;
                 x = x.next) {
                if (( x.index % iStringsPerBucket ) == 0 ) {
					int iBucket = x.index/iStringsPerBucket;
					arBucketOffset[iBucket] = getPosition() + B;
					arBucketLength[iBucket] = B;
				}
                ZI.R_2 str = x.text;
                int byteLen = str.getLength() * 2 + 3;
                PI ftlt = O.NI.getTextRuns(str);
                if (ftlt != null && ftlt.getNumFonts() != 0) {
                    byteLen += 2 +
                        ftlt.getNumFonts() * 4;
                }
                if (G - B < byteLen) {
                    forceContinue();
                }
				putShort((short) prepareString(x.text));
				writeString();
			}
			write();
			start( 0xFF ); // EXTSST
			putShort((short) iStringsPerBucket);
			for ( int i = 0; i < iBucketCount; i++ ) {
				putInt(arBucketOffset[i]);
				putShort((short) arBucketLength[i]);
				putShort((short) 0);
			}
			write();
		}
		start( 0x0A ); // EOF
		write();
        for (int i = 0; i < Z.getSheetCount(); i++) {
            RH sheet = Z.getSheetImpl(i);
            sheet.B = getPosition();
            short sheetType = 0x10;
            switch (sheet.m_eSheetType) {
                case 1:
                    {
                        sheetType = 0x20;
                    }
                    break;
                case 2:
                    {
                        sheetType = 0x40;
                    }
                    break;
            }
            writeBOF( sheetType, false);
            if ( sheetType == 0x20 ) {
                writeChartSheet( sheet );
            } else {
                try {
                    writeWorksheet( sheet, false );
                } finally {
                    clearSharedFormulas( sheet );
                }
            }
            start( 0x0A ); // EOF
            write();
        }
		// patch the stream offsets into the BOUNDSHEET records
		for ( int i = 0; i < Z.getSheetCount(); i++ ) {
			RH sheet = Z.getSheetImpl( i );
			U.seek( sheet.Z + 4 );
			B = 0;
			putInt(sheet.B);
			U.write(m_buf_seeJavaDoc, 0, B);
			B = 0;
		}
        if (N != null) {
            N.finish();
            while (!N.finished()) {
                final int zcount = N.deflate(O_3);
                if ( zcount > 0 ) {
					U.write(O_3, 0, zcount);
				}
			}
        }
        if (firstDeletedSheet > 0) {
            Z.deleteSheets( firstDeletedSheet, Z.getSheetCount() - firstDeletedSheet );
        }
        if (calcWriter != null && calcWriter.hadUnsupportedFeature()) {
            setLostData();
        }
        if (Z.m_bDocPropParsing) {
            writeDocumentProperties();
        }
	}
    void writeDocumentProperties() throws IOException {
        final Q.B_2 gsi
            = Z.getBuiltInDocumentProperties();
        if (gsi == null) {
            return;
        }
        final Q.S_2 udi
            = Z.getCustomDocumentProperties();
        final Q.O_2 ps
            = new Q.O_2();
        final Q.EI base
            = new Q.EI(gsi.GuidSummary, -1);
        ps.getSections().add(base);
        final Q.O_2 dps
            = new Q.O_2();
        final Q.EI baseb
            = new Q.EI(gsi.GuidDocument, -1);
        final Q.EI userb
            = new Q.EI(udi.GuidCustom, -1);
        dps.getSections().add(baseb);
        dps.getSections().add(userb);
        gsi.Serialize(base, baseb);
        udi.Serialize(userb);
        H.VI s = null;
        try {
            s = rootStorage.openStream
                ("\u0005SummaryInformation", 18);
        } catch (final Exception ex) {
            s = rootStorage.createStream
                ("\u0005SummaryInformation", 18);
        }
        final D_2 out =
            new D_2();
        ps.Serialize(out);
        final byte[] bytes = out.toByteArray();
        s.write(bytes, 0, bytes.length);
        s.release(); s = null;
        try {
            s = rootStorage.openStream
                ("\u0005DocumentSummaryInformation", 18);
        } catch (final Exception ex) {
            s = rootStorage.createStream
                ("\u0005DocumentSummaryInformation", 18);
        }
        final D_2 out2 =
            new D_2();
        dps.Serialize(out2);
        final byte[] bytes2 = out2.toByteArray();
        s.write(bytes2, 0, bytes2.length);
        s.release(); s = null;
    }
    void writeChartSheet( RH sheet ) throws Exception {
        final IJ chart = sheet.getChartSheetFcChartImpl();
        if ( chart != null ) {
            new JI_2( chart, this, true )
                .B();
		}
	}
    public void buildSharedFormulas(RH sheet) {
        if (sharedFormulaRanges == null) {
            sharedFormulaRanges = new Q_2();
        } else {
            sharedFormulaRanges.clear();
        }
        SG row1 = sheet.getRow( 0 );
        for ( int j = 0; j < sheet.getRowCount(); ++j )
        {
            SG row0 = row1;
            row1 = j < sheet.getRow2() ? sheet.getRow( j + 1 ) : null;
            if ( row0 == null )
            {
                continue;
            }
            int first0 = row0.getCell1();
            int last0 = row0.getCell2();
            int first1 = row1 != null ? row1.getCell1() : -1;
            int last1 = row1 != null ? row1.getCell2() : -1;
            if ( first0 == -1 )
            {
                continue;
            }
            for ( ; first0 <= last0; first0++ )
            {
                DC cell = row0.getCell(first0);
                if ( cell == null || !cell.isUnsharedFormula() )
                {
                    continue;
                }
                TZ templateFmla = cell.getFormula();
                if ( templateFmla.isNoSharedFormulas() )
                {
                    continue;
                }
                int lastCol = first0;
				int colLimit = lastCol + 16 - 1;
				for ( int i = lastCol+1; i <= last0 && i <= colLimit; i++ )
				{
					DC cell2 = row0.getCell( i );
					if ( cell2 == null || !cell2.isUnsharedFormula() || cell2.getFormula() != templateFmla ) {
                        break;
                    }
					lastCol++;
				}
				int firstRow = j;
				int lastRow = firstRow;
                l2:
                if ( first0 >= first1 && lastCol <= last1 )
                {
					DC firstCell = row1.getCell( first0 );
                    if ( firstCell == null || !firstCell.isUnsharedFormula() || firstCell.getFormula() != templateFmla )
                    {
                        break l2;
                    }
					if ( lastCol > first0 )
					{
						DC lastCell = row1.getCell( lastCol );
                        if ( lastCell == null || !lastCell.isUnsharedFormula() || lastCell.getFormula() != templateFmla )
                        {
                            break l2;
                        }
						for ( int i = first0+1; i < lastCol; i++ )
						{
							DC innerCell = row1.getCell( i );
                            if ( innerCell == null || !innerCell.isUnsharedFormula() || innerCell
                                 .getFormula() != templateFmla ) {
                                break l2;
                            }
						}
					}

					lastRow++;
				}
				if ( lastRow > firstRow )
				{
					int rowLimit = firstRow + 16;
					lastRow++;
					l3:
                    for ( ; lastRow <= sheet.getRowCount() && lastRow < rowLimit; lastRow++ )
                    {
                        SG row2 = sheet.getRow(lastRow);
                        if ( row2 == null || first0 < row2.getCell1() || lastCol > row2.getCell2() )
                        {
                            break;
                        }
                        DC firstCell = row2.getCell( first0 );
                        if ( firstCell == null || !firstCell.isUnsharedFormula() || firstCell.getFormula() != templateFmla )
                        {
                            break;
                        }
						if ( lastCol > first0 )
						{
							DC lastCell = row2.getCell( lastCol );
                            if ( lastCell == null || !lastCell.isUnsharedFormula() || lastCell
                                  .getFormula() != templateFmla ) {
                                break;
                            }
							for ( int i = first0+1; i < lastCol; i++ )
							{
								DC innerCell = row2.getCell( i );
                                if ( innerCell == null || !innerCell.isUnsharedFormula() || innerCell
                                      .getFormula() != templateFmla ) {
                                    break l3;
                                }
							}
						}
					}
					lastRow--;
				}
				int cellCount = ( lastRow - firstRow + 1 ) *
                    ( lastCol - first0 + 1 );
				if ( cellCount < 8 )
				{
					continue;
				}
                for (int r = firstRow; r <= lastRow; r++) {
                    SG row2 = sheet.getRow(r);
					for ( int i = first0; i <= lastCol; i++ )
					{
						row2.getCell( i ).setSharedFormula();
					}
				}

                sharedFormulaRanges.insert
                    (new DK(firstRow, first0, lastRow, lastCol));
				first0 = lastCol;
			}
		}

	}
    // A save leaves the book as it found it: the marks that buildSharedFormulas set go with the sheet's records.
    private void clearSharedFormulas( RH sheet ) {
        WI cells = new WI( sheet, new DK( 0, 0, DK.MAX_ROW, DK.MAX_COL ) );
        for ( boolean more = cells.getFirst(); more; more = cells.getNext() ) {
            cells.m_cell.clearSharedFormula();
        }
    }
    void writeWorksheet( RH sheet, boolean bForceFormat ) throws Exception
    {
        buildSharedFormulas(sheet);
        {
            int loopi = sharedFormulaByCol.length;
            while(--loopi>=0) {
                sharedFormulaByCol[loopi] = null;
            }
        }
        VA printSetup = sheet.U_3;
        YH sheetInfo = sheet.B(bookView);
		start( 0x0D ); // CALCMODE
		putShort((short) b2i( Z.L ));
		write();
		start( 0x0C ); // CALCCOUNT
		putShort( (short) Z.m_nMaxIterations );
		write();
		start( 0x0F ); // REFMODE
		putShort((short) 1);
		write();
		start( 0x11 ); // ITERATION
		putShort((short) b2i( Z.m_bIteration ));
		write();
		start( 0x10 ); // DELTA
		putDouble(Z.m_nMaxChange);
		write();
		start( 0x5F ); // SAVERECALC
		putShort((short) b2i( Z.M ));
		write();
		start( 0x2A ); // PRINTHEADERS
		putShort((short) b2i( printSetup.B || printSetup.D ));
		write();
		start( 0x2B ); // PRINTGRIDLINES
		putShort((short) b2i( printSetup.C ));
		write();
		start( 0x80 ); // GUTS
		short wDenominator = 0;
		short wNumerator = 0;
		short wRowOutlineLevels = (short) sheet.m_rowInfo.F;
		short wColOutlineLevels = (short) sheet.m_colInfo.F;
		if ( wRowOutlineLevels > 0 ) {
			wRowOutlineLevels++;
			wDenominator = (short) ( ( wRowOutlineLevels * 13 ) + 4 );
		}
		if ( wColOutlineLevels > 0 ) {
			wColOutlineLevels++;
			wNumerator = (short) ( ( wColOutlineLevels * 13 ) + 4 );
		}
		putShort(wDenominator);
		putShort(wNumerator);
		putShort(wRowOutlineLevels);
		putShort(wColOutlineLevels);
		write();
        CE m_rowInfo = sheet.m_rowInfo;
		int defHeight = m_rowInfo.C();
		boolean defCollapsed = m_rowInfo.C;
		int largestRuns = 0;
        for (ZE rng = m_rowInfo.I;
             rng != null; rng = rng.I) {
            int len = rng.getLastRC() -
                rng.getFirstRC();
            if (len > largestRuns) {
				largestRuns = len;
				defHeight = rng.D;
				defCollapsed = rng.J;
			}
		}
		boolean hideRows = false;
        final ZE lastrow = sheet.m_rowInfo
            .getInfo(0x3FFFFFFF);
        if (lastrow.getFirstRC() <= 0x1FFFFFFF &&
            lastrow.isHidden()) {
			hideRows = true;
		}
		start( 0x225 ); // DEFAULTROWHEIGHT
        short wFlags = 0;
        if (!defCollapsed) {
            wFlags |= 0x0001;
        }
        if (hideRows) {
            wFlags |= 0x0002;
        }
		putShort( wFlags );
		putShort((short) defHeight);
		write();
		start( 0x81 ); // WSBOOL
        int iFlags = printSetup.m_bFitToPage ? 0x0501 : 0x0401;
        if (!sheet.m_rowInfo.B) {
            iFlags |= 0x0040;
        }
        if (!sheet.m_colInfo.B) {
            iFlags |= 0x0080;
        }
        if (sheet.m_bLotusEvaluation) {
            iFlags |= 0x4000;
        }
		putShort( (short) iFlags );
		write();
        writePageBreaks(printSetup.I, 0x1B, J);
        writePageBreaks(printSetup.Z, 0x1A, F);
		start( 0x14 ); // HEADER
        if (printSetup.F != null &&
            printSetup.F.length() > 0) {
            String head = printSetup.F;
            if (head.length() > 0xFF) {
                head = head.substring(0, 0xFF);
				setLostData();
			}
			writeString( head );
		}
		write();
		start( 0x15 ); // FOOTER
        if (printSetup.J != null &&
            printSetup.J.length() > 0) {
            String foot = printSetup.J;
            if (foot.length() > 0xFF) {
                foot = foot.substring(0, 0xFF);
				setLostData();
			}
			writeString( foot );
		}
		write();
		start( 0x83 ); // HCENTER
		putShort((short) b2i( printSetup.m_bHCenter ));
		write();
		start( 0x84 ); // VCENTER
		putShort((short) b2i( printSetup.m_bVCenter ));
		write();
		start( 0x26 ); // LEFTMARGIN
		putDouble(printSetup.m_dLeftMargin);
		write();
		start( 0x27 ); // RIGHTMARGIN
		putDouble(printSetup.m_dRightMargin);
		write();
		start( 0x28 ); // TOPMARGIN
		putDouble(printSetup.m_dTopMargin);
		write();
		start( 0x29 ); // BOTTOMMARGIN
		putDouble(printSetup.m_dBottomMargin);
		write();
        short printFlags = 0;
        if (printSetup.m_bLeftToRight) {
            printFlags |= 0x0001;
        }
        if (!printSetup.m_bLandscape) {
            printFlags |= 0x0002;
        }
        if (printSetup.m_bNew) {
            printFlags |= 0x0004;
        }
        if (printSetup.m_bNoColor) {
            printFlags |= 0x0008;
        }
        if (!printSetup.m_bAutoPageNumbering) {
            printFlags |= 0x0080;
        }
		start( 0xA1 ); // SETUP
		putShort(printSetup.m_sPaperSize);
		putShort(printSetup.m_sScale);
		putShort((short) printSetup.m_iPageStart);
		putShort((short) printSetup.m_iFitWidth);
		putShort((short) printSetup.m_iFitHeight);
		putShort( printFlags );
		putShort(printSetup.m_sRes);
		putShort(printSetup.m_sVRes);
		putDouble(printSetup.m_dHeaderMargin);
		putDouble(printSetup.m_dFooterMargin);
		putShort((short) printSetup.m_iNumCopies);
		write();
        if (sheet.H_3) {
			start( 0x12 ); // PROTECT
			putShort((short) ( sheet.H_3 ? 1 : 0 ));
			write();
            if (!sheet.isAllowed(1)) {
				start( 0x63 ); // OBJPROTECT
				putShort((short) ( sheet.H_3 ? 1 : 0 ));
				write();
			}
		}
        if (sheet.M != 0) {
			start( 0x13 ); // PASSWORD
			putShort( sheet.M );
			write();
		}
		start( 0x55 ); // DEFCOLWIDTH
		putShort((short) 8);
		write();
        if (sheet.hasDataFilter()) {
            if (sheet.getDataFilter()
                .isHidingData()) {
                start(0x9B); // FILTERMODE
                write();
            }
            sheet.getDataFilter()
                .write(this);
        }
        final DK activeRng
                = new DK();
        sheet.getActiveRange( activeRng );
        extendToFormattedRows( sheet, activeRng );
        if ( activeRng.getRow1() == -1 ) {
            activeRng.setRow1(0);
            activeRng.setCol1(0);
		}
		start( 0x200 ); // DIMENSIONS
		if ( activeRng.getRow2() > F ) {
			setLostData();
			activeRng.setRow2( F );
		}
		if ( activeRng.getCol2() > J ) {
			setLostData();
			activeRng.setCol2( J );
		}
		putInt(0);
		putInt(activeRng.getRow2() + 1);
		putShort((short) 0);
		putShort((short) ((activeRng.getCol2() + 1) & 0xFFFF));
		putShort((short) 0);
		write();
        sheet.O_3.getSize();
        sheet.P.getSize();
		int firstCol = 0;
        for (ZE rng = sheet.m_colInfo.I;
             rng != null; rng = rng.I) {
            short iFlags1 = (short) (rng.E << 8);
            int iWidth = rng.D;
            if (rng.isHidden()) {
                iFlags1 |= 0x0001;
            }
            if (rng.S) {
                iFlags1 |= 0x1000;
            }
            if (!rng.F ||
                rng.G != Z.getDefaultFormat() ||
                iFlags1 != 0) {
                if (Z.N)
                {
                    iWidth = new IK(3, sheet, sheetInfo, sheetInfo, false, sheet.m_book.getTextLayout())
                        .convertColWidth(iWidth, false);
                }
                if (firstCol <= J) {
                    start(0x7D); // COLINFO
                    writeCol(firstCol);
                    writeCol(rng.B, true);
                    putShort((short) iWidth);
                    putShort((short) rng.G.getLegacyNewIndex());
                    putShort( iFlags1 );
                    putShort((short) 0);
                    write();
                } else {
                    setLostData();
                }
            }
            firstCol = rng.B + 1;
		}
        int iRow;
        for (iRow = 0; iRow < sheet.getRowCount(); iRow++) {
            if (iRow < sheet.getRow1() && !hideRows) {
                continue;
            }
            ZE rowInfo = m_rowInfo
                .getInfo(iRow);
            short iRowOptionFlags = (short) rowInfo
                .E;
            short iRowXFIndex =
                (short) Z.getDefaultFormat()
                .getLegacyNewIndex();
            if (rowInfo.S) {
                iRowOptionFlags |= 0x0010;
            }
            if (rowInfo.isHidden()) {
                iRowOptionFlags |= 0x0020;
            }
            if (rowInfo.G !=
                Z.getDefaultFormat() &&
                sheet.I(rowInfo.G)) {
                iRowOptionFlags |= 0x0080;
                iRowXFIndex = (short) rowInfo.G
                    .getLegacyNewIndex();
            }
            int first
                = 0;
            int last
                = -1;
            SG row = sheet.getRow(iRow);
            if (row != null) {
                first = row.getCell1();
                last = row.getCell2();
                if (first == -1) {
                    first = 0;
                }
            }
            boolean sameH = rowInfo.F ||
                isDefaultSize(defCollapsed,
                                defHeight,
                                rowInfo.J,
                                rowInfo.D);
            if ( row == null &&
                 sameH && iRowOptionFlags == 0 && !hideRows ) {
				continue;
			}
			if ( !rowInfo.J ) {
                iRowOptionFlags |= 0x0040;
			}
            if (iRow > F) {
                setLostData();
                break;
            }
			start( 0x208 ); // ROW
			writeRow(iRow);
            putShort((short) clampColumn(first));
            putShort((short) (clampColumn(last) + 1));
			putShort((short) (( rowInfo.D ) | 0 ));
            putShort((short) 0);
            putShort((short) 0);
            putShort((short) (iRowOptionFlags |
                               0x0100));
			putShort( iRowXFIndex );
			write();
		}
        ZE lastRRun = m_rowInfo
            .getInfo(0x3FFFFFFF);
        ZE rowInfo;
        for (; iRow <= F; iRow = rowInfo
               .getLastRC() + 1) {
            rowInfo = m_rowInfo
                .getInfo(iRow);
            short iRowOptionFlags = (short) rowInfo
                .E;
            short iRowXFIndex = 15;
            if (rowInfo.S) {
                iRowOptionFlags |= 0x0010;
            }
            if (rowInfo.isHidden()) {
                iRowOptionFlags |= 0x0020;
            }
            if (rowInfo.G !=
                Z.getDefaultFormat() &&
                sheet.I(rowInfo.G)) {
                iRowOptionFlags |= 0x0080;
                iRowXFIndex = (short) rowInfo.G
                    .getLegacyNewIndex();
            }
            boolean sameH = isDefaultSize(defCollapsed,
                                            defHeight,
                                            rowInfo.J, rowInfo.D);
            if ( (sameH && iRowOptionFlags == 0 && ( iRow >= lastRRun.getFirstRC() || !hideRows )) || ( rowInfo == lastRRun && hideRows ) ) {
                continue;
			}
			if ( !rowInfo.J ) {
                iRowOptionFlags |= 0x0040;
			}
            for (; iRow <= rowInfo.getLastRC(); iRow
                   ++) {
                if (iRow > F) {
                    setLostData();
                    break;
                }
				start( 0x208 ); // ROW
				writeRow(iRow);
                putShort((short) 0);
                putShort((short) 0);
                putShort((short) (( rowInfo.D ) | 0 ));
                putShort((short) 0);
                putShort((short) 0);
                putShort((short) (iRowOptionFlags |
                                   0x0100));
				putShort( iRowXFIndex );
				write();
			}
		}
		if ( Z.F ) {
            throw new Exception();
        }
        int anOffset[] = new int[1];
        for (int j = 0; j < sheet.getRowCount(); j++) {
            if (j > F) {
				setLostData();
				break;
			}
            SG row = sheet.getRow(j);
            if (row == null) {
				continue;
			}
            int first = row.getCell1();
            int last = row.getCell2();
            if ( last >= sharedFormulaByCol.length ) {
                int k = sharedFormulaByCol.length;
                for (; k <= last; k += 256) {
                }
                DK[] f = new DK[k];
                System.arraycopy(sharedFormulaByCol, 0, f,
                                   0,
                                   sharedFormulaByCol.length);
                sharedFormulaByCol = f;
            }
            if (first == -1) {
				continue;
			}
            for (; first <= last; first++) {
                DC cell = row.getCell(first);
				if ( first > J ) {
					setLostData();
					break;
				}
                if (cell == null) {
					continue;
				}
                if (cell.isFormula()) {
                    TZ fmla = cell.getFormula();
					short flags = 0;
                    if (cell.isAlwaysCalc()) {
                        flags |=
                            ( 1 << 0 );
					}
					start( 0x06 ); // FORMULA
					writeRow(j);
					writeCol(first);
                    putShort((short) cell
                               .m_format.getLegacyNewIndex());
					cell.getExcelValue( m_buf_seeJavaDoc, B );
					B += 8;
					boolean arrayFormula = fmla.isArrayFormula();
					boolean sharedFormula = cell.isSharedFormula();
					if ( !arrayFormula && sharedFormula ) {
                        flags |=
                            ( 1 << 3 );
					}
					putShort( flags );
					putInt(0);
					if ( arrayFormula )
					{
						putShort((short) 0x05);
						put((byte) 0x1);
						writeRow(fmla.getArrayRow1());
						writeCol(fmla.getArrayCol1());
						write();
                        if (j == fmla.getArrayRow1() &&
                            first == fmla.getArrayCol1()) {
							start( 0x221 ); // ARRAY
							writeRow(fmla.getArrayRow1());
							writeRow(fmla.getArrayRow2());
							put((byte) fmla.getArrayCol1());
							put((byte) fmla.getArrayCol2());
							putShort( flags );
							putInt(0);
                            putShort((short) prepareFormula(fmla,
                                                               j , first , 8192));
							writeFormula();
							write();
						}
					}
					else if ( sharedFormula )
					{
						DK temp = sharedFormulaByCol[first];
                        if (temp == null ||
                            !temp.contains(j , first )) {
							int ff = 0;
                            if (first > 0) {
								temp = sharedFormulaByCol[first-1];
                                ff = (temp != null &&
                                      temp.contains(j , first)) ? 1 :
                                    0;
                                if (ff != 0) {
									sharedFormulaByCol[first] = temp;
								}
							}
                            if (ff == 0) {
                                temp = sharedFormulaByCol[first
                                    ] = (DK) sharedFormulaRanges
                                    .findItem( j ,
                                                 first , null );
							}
						}
						putShort((short) 0x05);
						put((byte) 0x1);
						writeRow(temp.getRow1());
						writeCol(temp.getCol1());
						write();
                        if (j == temp.getRow1() && first == temp.getCol1()) {
							start( 0x4BC ); // SHRFMLA
							writeRow(temp.getRow1());
							writeRow(temp.getRow2());
							put((byte) temp.getCol1());
							put((byte) temp.getCol2());
							putShort((short) 0);
							putShort((short) prepareFormula(fmla, 0, 0, 0));
							writeFormula();
							write();
						}
					}
					else
					{
                        putShort((short) prepareFormula(fmla,
                                                           j , first , 8192));
						writeFormula();
						write();
					}

					if ( cell.isText() ) {
						start( 0x207 ); // STRING
                        putShort((short) prepareString(cell.m_text));
						writeString();
						write();
					}
                } else if (cell.isNumber()) {
					int[] number = anOffset;
                    if (cell.getRK(number)) {
						int rkValue = number[0];
                        DC peek;
                        if (first < last &&
                            first < J &&
                            (peek = row.getCell(
                                                  (first + 1
                                                     ))) !=
                              null &&
                              !peek.isFormula() &&
                              peek
                                .getRK(number)) {
							start( 0xBD ); // MULRK
							writeRow(j);
							writeCol(first);
                            putShort((short) cell
                                       .m_format.getLegacyNewIndex());
							putInt(rkValue);
                            putShort((short) peek
                                       .m_format.getLegacyNewIndex());
							putInt(number[0]);
							first++;
                            while (first < last &&
                                     first < J) {
								peek = row.getCell( ( first + 1 ) );
                                if (peek == null ||
                                  peek
                                  .isFormula() ||
                                  !peek
                                  .getRK(number)) {
                                    break;
                                }
                                putShort((short) peek
                                       .m_format.getLegacyNewIndex());
								putInt(number[0]);
								first++;
							}
                            putShort((short) first);
						} else {
							start( 0x27E ); // RK
							writeRow(j);
							writeCol(first);
                            putShort((short) cell
                                       .m_format.getLegacyNewIndex());
							putInt(rkValue);
						}
					} else {
						start( 0x203 ); // NUMBER
						writeRow(j);
						writeCol(first);
                        putShort((short) cell
                                   .m_format.getLegacyNewIndex());
						putDouble(cell.m_nNumber);
					}
					write();
                } else if (cell.isText()) {
                    if (!Z.m_bInlineCellTextMode) {
                        SharedString item
                            = (SharedString)
                                sharedStrings.get(cell
                                                 .m_text);
						start( 0xFD ); // LABELSST
						writeRow(j);
						writeCol(first);
                        putShort((short) cell
                                   .m_format.getLegacyNewIndex());
						putInt(item.index);
					} else {
						start( 0x204 ); // LABEL
						writeRow(j);
						writeCol(first);
                        putShort((short) cell
                                   .m_format.getLegacyNewIndex());
						putShort((short) prepareString(cell.m_text));
						writeString();
					}
					write();
                } else if (cell.isLogical() || cell.isError()) {
                    start(0x205); // BOOLERR
					writeRow(j);
					writeCol(first);
                    putShort((short) cell
                               .m_format.getLegacyNewIndex());
                    if (cell.isLogical()) {
                        put((byte) b2i(cell
                                         .getLogical()));
                        put((byte) 0x0);
                    } else {
                        put(cell
                              .getExcelError());
                        put((byte) 0x1);
                    }
					write();
                } else {
                    DC peek
                        = (first < last &&
                           first < J ?
                           row.getCell(first
                                + 1) : null);
                    if (peek == null ||
                        peek.isFormula() ||
                        !peek.isEmpty()) {
						{
							start( 0x201 ); // BLANK
							writeRow(j);
							writeCol(first);
                            putShort((short) cell
                                       .m_format.getLegacyNewIndex());
						}
						write();
					} else {
						start( 0xBE ); // MULBLANK
						writeRow(j);
						writeCol(first);
                        putShort((short) cell
                                   .m_format.getLegacyNewIndex());
                        putShort((short) peek
                                   .m_format.getLegacyNewIndex());
						first++;
                        while (first < last &&
                                 first < J) {
							peek = row.getCell( ( first + 1 ) );
                            if (peek == null ||
                              peek.isFormula() ||
                              !peek.isEmpty())
                            {
                                break;
                            }
                            putShort((short) peek
                                       .m_format.getLegacyNewIndex());
							first++;
						}
                        putShort((short) first);
						write();
					}
				}
			}
		}
        if (sheet.hasDrawing()) {
            S.II_2 drawing
                = sheet.getDrawingImpl();
            MG selection
                = sheetInfo.getSelection();
            writeDrawing
                ( drawing,
                  selection.isDrawingSelection() ? selection.getDrawingSelection() : null,
                  sheet );
			writeNotes( sheet );
		}
        for (int i = 0; i < sheet.getPivotRangeCount(); i++) {
            getPivotWriter()
                .write(sheet.getPivotRangeImpl(i));
        }
        writeWindow2
            ( sheet, false );
        if (sheetInfo.isSplit()) {
			start( 0x41 ); // PANE
			int xSplit = sheetInfo.getSplitX();
			int ySplit = sheetInfo.getSplitY();
			putShort((short) xSplit);
			putShort((short) ySplit);
			writeRow(sheetInfo.getTopRowInLowerPane());
			writeCol(sheetInfo.getLeftColInRightPane());
            if (sheetInfo.isFrozenPanes()) {
                ySplit = ( sheetInfo.isSplitX() ? ( sheetInfo
                     .isSplitY() ? 0x0 :
                                    0x1 ) :
                           0x2 );
            } else {
                ySplit = sheetInfo.getActivePane();
            }
            putShort((short) ySplit);
			write();
		}

        for (int i = 0; i < 4; i++) {
            if (sheetInfo.isVisiblePane( i )) {
                MG selection
                    = sheetInfo
                    .getSelection(sheetInfo
                            .isFrozenPanes() ?
                                        sheetInfo.getActivePane()
                                        : i);
                if (selection.getAreaCount() == 0) {
                    MG p = new
                        MG(sheetInfo);
                    p.setSelection(0, 0);
					selection = p;
				}
				int arealeft = selection.getAreaCount();
				int iMaxAreas = ( G - 13 ) / 6;
                for (int iAreaStart = 0; iAreaStart <
                         arealeft;
                     iAreaStart += iMaxAreas) {
					start( 0x1D ); // SELECTION
					put((byte) i);
					writeRow(selection.getActiveRow());
					writeCol(selection.getActiveCol());
					putShort((short) selection.getCurArea());
                    int iAreasInRecord = arealeft -
                        iAreaStart;
                    if (iAreasInRecord > iMaxAreas) {
                        iAreasInRecord =
                            iMaxAreas;
					}
                    putShort((short) iAreasInRecord);
					for ( int j = 0; j < iAreasInRecord; j++ ) {
                        final FK area
                            = selection.getAreaConst(
                                                                j);
                        putShort((short) area.getRow1());
                        putShort((short) area.getRow2());
                        put((byte) area.getCol1());
                        put((byte) area.getCol2());
					}
					write();
				}
			}
		}
        if (sheet.L) {
            start(0x867); // FEATHEADR
            putShort((short) 0);
            putInt(0);
            putInt(0);
            putShort((short) 2);
            put((byte) 0x1);
            putInt(0xFFFFFFFF);
            putInt(sheet.K);
			write();
		}

		writeScale
            ( sheetInfo );
        short flAttributes = (short) (256 >> 3);
		start( 0xAB ); // GCW
		putShort( flAttributes );
        ZI.ED.memset(m_buf_seeJavaDoc,
                       B, flAttributes,
                       (byte) 0xFF);
		int offset = 0;
		for ( ZE rng = sheet.m_colInfo.I; rng != null; rng = rng.I )
		{
			if ( !rng.F || rng.isHidden() )
			{
				{
					for ( int k = offset; k <= rng.B && k < 256; k++ )
					{
						m_buf_seeJavaDoc[B + k/8] &= ~(1 << (k%8));
					}
				}
			}
			offset = rng.B + 1;
		}
        B += flAttributes;
		write();
		start( 0x99 ); // STANDARDWIDTH
		int wDefColWidth = sheet.m_colInfo.C();
		if ( Z.N )
		{
			wDefColWidth = new IK(3, sheet, sheetInfo, sheetInfo, false, sheet.m_book.getTextLayout())
				.convertColWidth( wDefColWidth, false );
		}
		putShort((short) wDefColWidth);
		write();
        N_2 firstGR
            = null;
        NZ.Iterator grIt
            = sheet.getMergedCellsIterator();
        while ( grIt.next() )
        {
            N_2 gr = (N_2) grIt.get();
            gr.setNextHit( firstGR );
            firstGR = gr;
        }
        grIt.release();
        if ( firstGR != null )
        {
            int grCount = 0;
            for ( N_2 gr = firstGR; gr != null; gr = gr.getNextHit() )
            {
                grCount++;
            }
            int iOffset = 0;
            N_2 gr = firstGR;
            while ( iOffset < grCount )
            {
                int iEndOffset = iOffset + 1023;
                if ( iEndOffset > grCount )
                {
                    iEndOffset = grCount;
                }
                start( 0xE5 ); // MERGEDCELLS
                putShort((short) (iEndOffset - iOffset));
                for ( ; iOffset < iEndOffset; iOffset++ )
                {
                    writeRow(gr.getRow1());
                    writeRow(gr.getRow2());
                    writeCol(gr.getCol1());
                    writeCol(gr.getCol2());
                    gr = gr.getNextHit();
                }
                write();
            }
        }
        Q_2.clearAnchorHits
            ( firstGR );
        int cfCount
                = sheet.getConditionalFormatInfoCount();
        if ( cfCount > 0 ) {
            if (cfCount > 32767) {
                cfCount = 32767;
                setLostData();
            }
            for (int i = 0; i < cfCount; i++) {
                writeConditionalFormat
                        (sheet.getConditionalFormatInfo
                                ( i ));
            }
        }
        writeHyperlinks
                ( sheet );
		int dvnum
                = sheet.getValidationCount();
        if (dvnum > 0) {
            writeValidations
                (dvnum, sheet);
        }
        start( 0x1BA ); // CODENAME
        writeString(sheet.R_3);
		write();
        byte[] layoutData = sheet.getSheetLayoutData();
        int tabColor = sheet.getSheetTabColor();
        if ( layoutData != null )
        {
            start( 0x862 ); // SHEETEXT
            put(layoutData, 0+2, layoutData.length-2);
            write();
        }
        else if ( tabColor != 0 )
        {
            start( 0x862 ); // SHEETEXT
            putInt(0);
            putInt(0);
            putShort((short) 0);
            putInt(20);
            putInt(tabColor);
            write();
        }
	}
    // Extends the active range down to the last row that has to be written as a ROW record.
    private void extendToFormattedRows( RH sheet,

                    DK activeRng ) {
        CE m_rowInfo
            = sheet.m_rowInfo;
        int defHeight = m_rowInfo.C();
        boolean defCollapsed
            = m_rowInfo.C;
        int largestRuns = 0;
        for (ZE rng = m_rowInfo.I;
             rng != null; rng = rng.I) {
            int len = rng.getLastRC() -
                rng.getFirstRC();
            if (len > largestRuns) {
                largestRuns = len;
                defHeight = rng.D;
                defCollapsed = rng.J;
            }
        }
        boolean hideRows = false;
        final ZE lastrow = sheet.m_rowInfo
            .getInfo(0x3FFFFFFF);
        if (lastrow.getFirstRC() <= 0x1FFFFFFF &&
            lastrow.isHidden()) {
            hideRows = true;
        }
        m_rowInfo = sheet.m_rowInfo;
        final ZE lastRRun = m_rowInfo
            .getInfo(0x3FFFFFFF);
        int lastRRow = sheet.getLastRow();
        if (lastRRow < 0) {
            lastRRow = 0;
        }
        for (int j = lastRRow; j <= F;) {
            final ZE rowInfo = m_rowInfo
                .getInfo(j);
            short iRowOptionFlags = (short) rowInfo
                .E;
            if (rowInfo.S) {
                iRowOptionFlags |= 0x0010;
            }
            if (rowInfo.isHidden()) {
                iRowOptionFlags |= 0x0020;
            }
            if (rowInfo.G !=
                Z.getDefaultFormat() &&
                sheet.I(rowInfo.G)) {
                iRowOptionFlags |= 0x0080;
            }
            boolean sameH = isDefaultSize(defCollapsed,
                                            defHeight,
                                            rowInfo.J, rowInfo.D);
            if ( (sameH && iRowOptionFlags == 0 && ( j >= lastRRun.getFirstRC() || !hideRows )) || ( rowInfo == lastRRun && hideRows ) ) {
                j = rowInfo.getLastRC() + 1;
                continue;
			}
            if ( !rowInfo.J ) {
                iRowOptionFlags |= 0x0040;
            }
            for (; j <= rowInfo.getLastRC() && j
                   <= F; j++) {
                lastRRow = j;
            }
        }
        if ( lastRRow > activeRng.getRow2() ) {
                activeRng.setRow2( lastRRow );
        }
    }
    private void writeValidations( int count, RH sheet ) throws Exception {
        final PD list = new PD();
        list.setOptions((short)((1 <<
                                       2)));
		list.setDVNumber( count );
        list.InfillInternalData(this);
        for ( int i = 0; i < count; i++ ) {
            final OD validation = sheet
                .getValidation(i);
            validation.InfillInternalData(this);
        }
    }
    private void writeHyperlinks
            ( RH sheet ) throws Exception
    {
        int hcount = sheet.getHyperlinkCount();
        for ( int i = 0; i < hcount; i++ ) {
            final U.E_2
                    hlink = sheet
                    .getHyperlink( i );
            getHyperlinkWriter().write( hlink );
        }
    }

    private void writeConditionalFormat( XB gr )  throws
            Exception
    {
        int rangeCount = gr.getAreaCount();
        if ( rangeCount == 0 ) {
            return;
        }
        // split into chunks of at most 1024 ranges
        if ( rangeCount > 1024 ) {
            XB remaining = (XB)gr.clone
                    (getBook().getNullCopyInfo());
            int rows = rangeCount;
            while ( rows > 0 ) {
                final int cRows = ( rows < 1024 ?
                                    rows : 1024 );
                rows -= cRows;
                final XB grT = cRows ==
                        1024 ? (XB)remaining
                        .clone(getBook()
                                       .getNullCopyInfo()) : remaining;
                for ( int i = rows - 1; i >= 0; --i ) {
                    grT.I( grT.I( i ), false );
                }
                writeConditionalFormat( grT );
                for ( int i = rows + cRows - 1; i >= rows; --i ) {
                    remaining.I( remaining.I( i ), false );
                }
            }
            return;
        }
         final int ruleCount = gr
                 .getConditionalFormatCount();
        int cCf = 0;
        for ( int iCf = 0; iCf < ruleCount; iCf++ ) {
            final QB rule =
                    gr.getConditionalFormat(
                    iCf);
            if ( rule.getType() > 2 ) {
                continue;
            }
            cCf++;
        }
        start( 0x1B0 ); // CONDFMT
        putShort((short) cCf);
        putShort((short) (gr.I()	? 1 : 0));
        FK range = gr.Z();
        writeRow(range.getRow1());
        writeRow(range.getRow2());
        writeCol(range.getCol1());
        writeCol(range.getCol2());
        putShort((short) rangeCount);
        for ( int i = 0; i < rangeCount; i++ ) {
            DK area = gr.I( i );
            writeRow(area.getRow1());
            writeRow(area.getRow2());
            writeCol(area.getCol1());
            writeCol(area.getCol2());
        }
        write();
        for ( int iCf = 0; iCf < ruleCount; iCf++ ) {
            final QB rule =
                    gr.getConditionalFormat(
                    iCf);
            final short type = rule.getType();
            final short operator = rule.getOperator();
            final AI fmla =
                new AI();
            fmla.m_firstToken = new
                C.W_2(0);
            if ( type > 2 ) {
                continue;
            }
            start( 0x1B1 ); // CF
            put((byte) type);
            put((byte) operator);
            final int skipFmlaSizes =
                B;
            putInt(0);
            writeCustomFormat(rule);
            if ( rule.m_formula1 != null ) {
                final int len = prepareFormula( rule.m_formula1.m_formula != null ?
                                                rule.m_formula1.m_formula :
                                                fmla,
                                                ( 0 ),
                                                ( 0 ),
                                                0 );
                m_buf_seeJavaDoc
                        [ skipFmlaSizes ] = (byte) len;  m_buf_seeJavaDoc[
                        skipFmlaSizes +
                        1]
                        =
                        (byte) ( ( len ) >> ( 8 ) );
                writeFormula();
            }
            if ( rule.m_formula2 != null ) {
                final int len = prepareFormula
                        (rule.m_formula2.m_formula, 0, 0, 0);
                m_buf_seeJavaDoc
                        [ skipFmlaSizes + 2]
                        =
                        (byte) ( len );  m_buf_seeJavaDoc
                        [ skipFmlaSizes + 3]
                        =
                        (byte) ( ( len ) >> ( 8 ) );
                writeFormula();
            }
            write();
        }
    }
    short borderColor( short style, short color ) {
        return (short) ( ( style == 0 ) ? 0 : toExcelColor( color, 64 ) );
    }

    int toExcelColor( int color, int iDefault ) {
        if ( color < 8 ) {
			color = iDefault;
        }
        return getBook().getPalette().f1ToExcel( color );
    }

    void writePageBreaks(  KA nb, int iRecordCode, int iReserved1  ) throws Exception
    {
        int count = nb.I;
        if ( count != 0 ) {
            start( iRecordCode );
            putShort((short) count);
            for ( int i = 0; i < count; i++ ) {
                putShort((short) nb.Z[i]);
                putShort((short) 0);
                putShort((short) iReserved1);
            }
            write();
        }
    }

    int clampColumn( int i ) throws Exception {
        if ( i > J ) {
            setLostData();
            i = J;
        }
        return i;
    }

    void writeNames() throws Exception {
        for ( int i = 0; i < Z.getDefinedNameCount(); i++ ) {
            UD dne = Z.getDefinedName(i);
            boolean isFormula = dne.H;
            short flags = 0;
            if ( dne.Z ) {
                flags |= (1 << 0);
            }
            if ( dne.C ) {
                flags |= (1 << 1);
            }
            if ( dne.B ) {
                flags |= (1 << 2);
            }
            if ( dne.F ) {
                flags |= (1 << 3);
            }
            if ( dne.J ) {
                flags |= (1 << 4);
            }
            if ( dne.S ) {
                flags |= (1 << 5);
            }
            flags |= ( dne.L << 6 );
            start( 0x18 ); // NAME
            putShort( flags );
            put(dne.M);
            put((byte) prepareString( dne.getNameDirect(), 0xFF ) );
            putShort((short) prepareFormula( isFormula ? null : dne.m_formula, 0, 0, 0 ) );
            putShort( (short) 0 );
            putShort((short) (dne.m_sheet == null ? 0 : (Z.find(dne.m_sheet) + 1)));
            put((byte) 0);
            put((byte) 0);
            put((byte) 0);
            put((byte) 0);
            writeString();
            writeFormula();
            write();
        }
    }

    void writeWindow2( RH sheet, boolean bHasDP ) throws Exception
    {
        YH sheetInfo =
                sheet.B( bookView );
        sheetInfo.setShowOutlines( sheetInfo.isShowOutlines() );
        short flags = (short) (b2i( sheetInfo.isShowFormulas() ) |
                               (b2i( sheetInfo.isShowGridLines() ) << 1) |
                               (b2i( sheetInfo.isShowRowHeading() || sheetInfo.isShowColHeading() ) << 2) |
                               (b2i( sheetInfo.isFrozenPanes() ) << 3) |
                               (b2i( sheetInfo.isShowZeroValues() ) << 4) |
                               (b2i( sheetInfo.isUseDefaultHdrRGB() ) << 5) |
                               (b2i( sheetInfo.isRightToLeft() ) << 6) |
                               (b2i( sheetInfo.isShowOutlines() ) << 7) |
                               (b2i( sheetInfo.isFrozenWithoutSplit() ) << 8) |
                               ( sheet.G < 0 ? 0 : ( b2i( sheetInfo.F() ) << 9 ) ) |
                               (b2i( sheetInfo.J() ) << 10) |
                               (b2i( sheetInfo.S() ) << 11)
                             );
		start( 0x23E ); // WINDOW2
		putShort( flags );
		writeRow(sheetInfo.getTopRowInUpperPane());
		writeCol(sheetInfo.getLeftColInLeftPane());
		putShort((short) 0x40);
		putShort((short) 0);
		if ( !bHasDP )
		{
			putShort((short) 0);
			putShort((short) 0);
			putInt(0);
		}
		write();
		if ( sheetInfo.A() || sheetInfo.S() )
		{
			start( 0x88B ); // PLV
			putShort((short) 0);
			putShort((short) 0);
			putShort((short) 0);
			putShort((short) 0);
			putShort((short) 0);
			putShort( sheetInfo.E() );
			putShort( (short) (0x5d23 & ( sheetInfo.A() ? 1 : 0)) );
			write();
		}
	}
    void writeScale( YH sheetInfo ) throws Exception {
        int iScaleFactor = sheetInfo.getScale();
		start( 0xA0 ); // SCL
		putShort((short) iScaleFactor);
		putShort((short) 100);
		write();
	}
    GI getDrawingWriter()  {
        if ( drawingWriter == null ) {
            drawingWriter = new
                    GI
                    (this);
        }
        return drawingWriter;
    }
    void writeDrawing( S.II_2 group, S.PC caps, Object h )  throws Exception
    {
            resetClientOffsets(group.getPatriarchGroupShape());

        start( 0xEC ); // MSODRAWING
		ByteBuffer bbf = getDrawingWriter().write( group, h );
        int clientDataOffset = writeClientRecords
                ( group.getPatriarchGroupShape(), bbf, 0 );
        writeByteBuffer( bbf,  bbf.limit() - clientDataOffset );
		if ( position() > 4 )
		{
			write();
		}
		if ( caps != null ) {
            final ByteBuffer bbf1 =
                getDrawingWriter().write(caps);
            while (bbf1.hasRemaining()) {
                start( 0xED ); // MSODRAWINGSELECTION
                writeByteBuffer
                    ( bbf1,  Math.min
                      ( bbf1.remaining(),
                        capacity() - position() ) );
                write();
			}
		}
	}
    private void writeNotes( RH sheet ) throws Exception {
        for ( AS it =
                  sheet
                  .getFirstGRObject(); it != null; it =
                    it.getNextObject() )
        {
            final S.YC shape = it.getShapeImpl();
            final XC cd = shape.m_cd;
            if ( cd.I != 25 )
            {
                continue;
            }
            final short row = ((S.C_2) shape).getRow();
            final short col = ((S.C_2) shape).getCol();
            final short reserved = 0;
            final short oid = (short) cd.getID();
            final String author = ((S.C_2) shape).getAuthor();
            start( 0x1C ); // NOTE
            putShort(row);
            putShort(col);
            putShort(reserved);
            putShort(oid);
            writeString( author );
            put((byte) 0);
            write();
        }
    }

    private void resetClientOffsets( S.BZ group ) throws Exception {
		for ( int i = 0; i < group.getShapeCount(); i++ )
		{
            final S.YC shape = group
                                                  .getShapeImpl( i );
			shape.m_cd.A = -1;
			if ( shape.hasClientTextbox() ) {
				shape.m_ct.C = -1;
			}
			if ( shape.isGroup() )
			{
                resetClientOffsets((S.BZ) shape);
			}
        }
	}
    private int writeClientRecords( S.BZ group, ByteBuffer bbf, int clientDataOffset
    ) throws Exception {
        for ( int i = 0; i < group.getShapeCount(); i++ ) {
			int pos;
            S.YC shape = group
                    .getShapeImpl( i );
            int nextObdata =
                shape.getClientData()
                .A;
            if ( nextObdata >= 0 ) {
                writeByteBuffer( bbf, nextObdata - clientDataOffset );
				clientDataOffset = nextObdata;

                writeObj( shape );
			}
			if ( shape.hasClientTextbox() ) {
				pos = shape.m_ct.C;
				if ( pos >= 0 ) {
					writeByteBuffer( bbf, pos - clientDataOffset );
					clientDataOffset = pos;
					writeTXO( shape );
				}
			}
            if ( shape.isGroup() ) {
                clientDataOffset = writeClientRecords
                        ((S.BZ)shape,
                         bbf, clientDataOffset);
            }
        }
        return clientDataOffset;
    }
    public void writeClientAnchor(N.I_2 to,
                                     Object h, S.A_2 client,

                                     S.W_2 wbi) throws Exception
    {
        UC anchor = (UC)client;
        RH.fromDrawingClient(wbi);
        int flags = 0;
        if ( anchor.m_bDontMove ) {
            flags |= 1;
        }
        if ( anchor.m_bDontSize ) {
            flags |= 2;
        }
        to.putShort((short)flags);
        to.putShort((short)anchor
                    .getCol1());
        to.putShort(anchor
                           .m_nC1);
        to.putShort((short)anchor
                    .getRow1());
        to.putShort(anchor
                    .m_nR1);
        to.putShort((short)anchor
                    .getCol2());
        to.putShort(anchor
                    .m_nC2);
        to.putShort((short)anchor
                    .getRow2());
        to.putShort(anchor
                    .m_nR2);
    }
    void endDrawingRecord() throws Exception {
        drawingRecordLength += B - 4;
        write();
    }
    void resumeDrawingRecord()  throws Exception {
        if ( drawingRecordLength < G ) {
            start(0xEC,
                    0, G
                    - drawingRecordLength);
        } else {
            start(0x3C); // CONTINUE
        }
    }
    public void writeClientData(N.I_2 to, Object h, S.YC shape) throws Exception {
        shape.m_cd.A = to.position();
    }
    public void writeObj( S.YC shape )  throws Exception
    {
        endDrawingRecord();
        final XC cd = shape.m_cd;
        start( 0x5D ); // OBJ
        putShort((short) 0x15);
        putShort((short) 0x12);
        putShort( cd.I );
        putShort( (short) cd.Z );
        int flags = 0;
        if ( cd.C ) {
            flags |= (1 << 0);
        }
        if ( cd.isPrint() ) {
            flags |= (1 << 4);
        }
        if ( cd.B ) {
            flags |= (1 << 8);
        }
        if ( cd.D ) {
            flags |= (1 << 13);
        }
        if ( cd.F ) {
            flags |= (1 << 14);
        }
        putShort((short) flags);
        putZeros(12);
        if ( shape.isGroup() ) {
            putShort((short) 6);
            putInt(2);
        }
        final boolean endOmitted = writeObjSubrecords( shape );
        if ( !endOmitted ) {
            putShort((short) 0);
            putShort((short) 0);
        }
        write();
        switch ( cd.I ) {
            case 5: {
                    final IJ pictureShape = (IJ) shape;
                    final JI_2 pictureWriter = new
                        JI_2( pictureShape, this, false );
                    pictureWriter.B();
                    break;
                }
        }
        resumeDrawingRecord();
    }
    boolean writeObjSubrecords( S.YC shape ) throws Exception {
        final XC cd = shape.m_cd;
        switch ( cd.I ) {
            case 8: {
                if (shape instanceof BC) {
                    final IA model =
                        ((BC) shape).getLbm();
                    if (model == null) {
                        putShort((short) 7);
                        putShort((short) 2);
                        putShort((short) -1);
                        putShort((short) 8);
                        putShort((short) 2);
                        putShort((short) 1);
                    } else {
                        return this.writeControlData(model);
                    }
                    return false;
                }
                return writeLinkedControlData((short) 11, shape);
            }
            case 11: {
                return writeCheckBoxData( (short) 11, shape );
            }
            case 18:
            case 20: {
                writeScrollBarData( cd.I, shape );
                writeMacro( shape );
                writeLinkFormula( (short) 14, shape );
                return writeListBoxData
                    ((short) 20,
                  shape);
            }
            case 19: {
                putShort((short) 15);
                putShort((short) 6);
                putInt(0);
                putShort((short) 1);
                break;
            }
            case 25: {
                return writeNoteData(
                                        (short) 26,
                                        shape );
            }
            default: {
                writeMacro( shape );
                break;
            }
		}
        return false;
    }

    boolean writeControlData(IA model
    ) throws Exception {
        final String name = model.D();
		putShort((short) 7);
		putShort((short) 2);
		putShort((short) -1);
		putShort((short) 8);
		putShort((short) 2);
		putShort((short) 0);
		int nameLen = prepareString( name );
		int addPad = ( nameLen & 1 ) != 0 ? 0 : 1;
		int tmp = ( 6 + 9 )+ nameLen + addPad;
		int size = tmp + 6;
		putShort((short) 9);
		putShort((short) size);
		putShort((short) tmp);
		putShort((short) 5);
		putInt(0x04593DB0);
		putByte((byte) 2);
		putInt(0x00EA5000);
		putByte((byte) 3);
		writeString( name );
		putZeros( addPad );
		putInt(model.getStreamStart());
		putInt( 0 );
		return true;
	}
    boolean writeLinkedControlData(short flags1, S.YC shape
    ) throws Exception {
		IA model = shape.m_cd.S
		.getModel();
        TZ begfmla = model.I();
        TZ selFmla = model.Z();
        String name = model.D();
		putShort((short) 7);
		putShort((short) 2);
		putShort((short) 2);
		putShort((short) 8);
		putShort((short) 2);
		putShort((short) 0x31);
        int nameLen = prepareString( name );
		int addPad = ( nameLen & 1 ) != 0 ? 0 : 1;
		int tmp = ( 6 + 9 )+ nameLen + addPad;
		int size1 = begfmla != null ? ( prepareFormula( begfmla, 0, 0, 8192 ) + 7 ) & 0xFFFE : 0;
        int size2 = selFmla != null ? ( prepareFormula( selFmla, 0, 0, 8192 ) + 7 ) & 0xFFFE : 0;
        int size = tmp + size1 + size2 + ( 6 + 8 + 4 );
		putShort((short) 9);
		putShort((short) size);
		putShort((short) tmp);
		putShort((short) 5);
		putInt(0x00000000);
		putByte((byte) 2);
		putInt(0x00000000);
		putByte((byte) 3);
		writeString( name );
		putZeros( addPad );
		putInt(model.getStreamStart());
		putInt(0);
		putInt(0);
        if ( size1 > 0 ) {
            writeObjFormula( begfmla );
		}
		else
		{
			putShort((short) 0);
		}
        if ( size2 > 0 ) {
            writeObjFormula( selFmla );
		}
		else
		{
			putShort((short) 0);
		}
		return false;
    }

    void writeObjFormula( TZ fmla
    ) throws Exception {
        final AI ptg =
            (AI) fmla;
        final VC firstToken
            = ptg.m_firstToken;
        if ( firstToken.getToken() == 68 ) {
            firstToken.m_eToken = 36;
        } else if ( firstToken.getToken() == 69 ) {
            firstToken.m_eToken = 37;
        }
        int len = prepareFormula(fmla,
                                   0, 0,
                                   8192);
        boolean padded = ( ( len & 0x01 ) != 0 );
        int tmp = len + ( 3 * 2 );
        if ( padded ) {
			tmp++;
		}
		putShort((short) tmp);
		putShort((short) len);
		putShort((short) 0);
		putShort((short) 0);
		writeFormula();
		if ( padded )
		{
			put((byte) 0);
		}
	}
    void writeMacro( S.YC shape
    ) throws Exception {
        final XC cd = shape.m_cd;
        byte[] label = cd.J();
        if ( label != null ) {
            int fmlaLen = prepareFormula( cd.S(), ( 0 ), ( 0 ), 0 );
            boolean odd = ( ( fmlaLen & 0x01 ) != 0 );
            int tmp = ( fmlaLen + ( 3 * 2 ) );
            if ( odd ) {
				++tmp;
			}
			putShort((short) 4);
			putShort((short) tmp);
			putShort((short) fmlaLen);
			put(label);
			writeFormula();
			if ( odd )
			{
				{
					put((byte) 0);
				}
			}
		}
	}

    void writeScrollBarData( int type,  S.YC shape
    ) throws Exception {
        putShort((short) 12);
		putShort((short) 20);
		IA model = null;
		XC cd = shape.m_cd;
        if ( cd.S != null ) {
            model = cd.S.getModel();
        }
		int initver	= model.m_scrollbarValue;
		int minver = model.m_scrollbarMinValue;
		int maxver = model.m_scrollbarMaxValue;
		int step = model.m_scrollbarIncrement;
		int page = model.m_scrollbarPage;
		int dx = model.m_scrollbarHorizontal;
		int dy = model.m_scrollbarWidth;
		int vert = 0;
		if ( type == 18 ) {
			if ( page == 0 ) {
				page = 5;
			}
			putInt(59284100);
			putShort((short) initver);
            putShort((short) minver);
            putShort((short) maxver);
			putShort((short)step);
			putShort((short) page);
			putShort((short) dx);
			putShort((short) dy);
			putShort((short) vert);
		} else if ( type == 20 ) {
			if ( maxver == 0 ) {
				maxver = 64;
			}
			if ( page == 0 ) {
				page = 10;
			}
			if ( dy == 0 ) {
				dy = 16;
			}
			putInt(0);
			putShort((short)initver);
            putShort((short)minver);
            putShort((short)maxver);
			putShort((short)step);
			putShort((short) page);
			putShort((short) dx);
			putShort((short) dy);
			putShort((short) 1);
		}
	}
    boolean writeCheckBoxData( short flags1,
                          S.YC shape
    ) throws Exception {
		boolean bThreeD = false;
		byte back = 0;
		XC cd = shape.m_cd;
        if ( cd.S != null ) {
            IA model = cd.S.getModel();
			bThreeD = model.C();
			back = model.getCheckState();
		}
		putShort((short) 10);
		putShort((short) 12);
		putInt(0);
		putInt(0);
		putShort((short) 0);
		putShort((short) 1);
		writeMacro( shape );
		writeLinkFormula( (short) 20, shape );
		putShort((short) 18);
		putShort((short) 8);
		putByte( back );
		putByte( (byte) 0 );
		putShort((short) 0);
		putShort((short) 0);
		putShort((short) ( bThreeD ? 0 : 1 ));
		return false;
	}
    boolean writeNoteData( short flags1,
                S.YC shape ) throws Exception
    {
		putShort((short) 13);
		putShort((short) 22);
		putInt(0);
		putInt(0);
		putInt(0);
		putInt(0);
		putShort((short) 0);
		putShort((short) 16);
		putShort((short) 0);
		return false;
	}
    void writeLinkFormula( short recType, S.YC shape
    ) throws Exception {
        if ( shape instanceof HJ ) {
            HJ cmb = (HJ) shape;
            if ( cmb.isUsedByFilter() ) {
                return;
            }
        }
		IA model = shape.m_cd.S
		.getModel();
        TZ fmla = model.I();
		putShort(recType);
        if ( fmla != null ) {
            AI ptg = (AI) fmla;
            VC ts = ptg.m_firstToken;
            if ( ts.getToken() == 68 ) {
                ts.m_eToken = 36;
            } else if ( ts.getToken() == 69 ) {
                ts.m_eToken = 37;
			}
			writeObjFormula( fmla );
		}
		else
		{
			putShort((short) 0);
		}
	}
    boolean writeListBoxData(short flags1, S.YC shape
    ) throws Exception {

		XC cd = shape.m_cd;
        IA model = cd.S.getModel();
		putShort((short) 19);
		putShort((short) ( G - B ));
		TZ fmla = model.Z();
		if ( fmla == null ) {
			putShort((short) 0);
		} else {
			writeObjFormula( fmla );
		}
		putShort((short) model.getNumItems());
		putShort((short) model.getSelection());
		short iFlags = 0;
		if ( !model.C() ) {
			iFlags |= 0x8;
		}
		switch (cd.I) {
			case 18:
			case 20: {
                HJ.Model
                        listBox
                        = (HJ.Model) model;
                BB handler = listBox.getHandler();
                iFlags |= (handler.F() &
                                    0x000000FF) <<
                        8;
                if ( handler.F() != 0 ) {
					iFlags |= 0x1;
				}
				putShort(iFlags);
				putShort((short) 0);
				if (cd.I == 18) {
					break;
				}
                iFlags = 0;
                iFlags |=
                        listBox.getType();
                if (listBox.getUseSpecialColor()) {
                    iFlags |=
                            (1 << 3);
				}
				putShort( iFlags );
                putShort((short) listBox
                               .getMaxLines());
                putShort((short) listBox
                               .getMinWidth());
				putInt(0);
				break;
			}
		}
		return true;
	}
    public void writeClientTextbox(N.I_2 to, Object h, S.YC shape) throws Exception {
        shape.m_ct.C = to.position();
    }

    public void writeTXO( S.YC shape ) throws Exception {
        endDrawingRecord();
        final YC txbx = shape.m_ct;
        final OI text = txbx.I;
        start( 0x1B6 ); // TXO
        writeTxoOptions( txbx );
        putZeros(6);
        final int len = prepareString
                (text.getText());
        putShort((short) len);
        final int fc = text.getNumFonts();
        putShort((short) ( len == 0 ? 0 : ( ( fc + 1 )* 8 ) ));
        if ( shape.getLinkedFormulaBuffer() == null ) {
            putZeros( 4 );
        } else {
            putZeros(2);
            TZ fmla = shape.getLinkedCalcformula();
            int addPad;
            addPad = prepareFormula( fmla, ( 0 ), ( 0 ), 8192 );
            boolean odd = ( ( addPad & 0x01 ) != 0 );
            int lablen = addPad;
            int tmp = ( lablen + ( 3 * 2 ) );
            if ( odd ) {
				++tmp;
			}
            putShort((short) tmp);
            putShort((short) lablen);
            putShort((short) 0);
            putShort((short) 0);
            writeFormula();
			if ( odd )
			{
				{
					put((byte) 0);
				}
			}
		}
		write();
        if ( len > 0 ) {
            start( 0x3C ); // CONTINUE
            writeString();
            write();
            start( 0x3C ); // CONTINUE
            writeTxoRuns( txbx, len );
            write();
        } else {
            T = null;
        }
        resumeDrawingRecord();
    }

    private void writeTxoOptions( YC txo ) throws Exception {
        int flags = 0;
        final OI text = txo.I;
        flags |= QI.unfixHorzAlignment( text.getHorizontalAlignment() ) << 1;
        flags |= QI.unfixVertAlignment( text.getVerticalAlignment() ) << 4;
        if ( txo.Z ) {
            flags |= 1 << 9;
        }
        putShort((short) flags);
        putShort((short) text.getOrientationType() );
    }

    private void writeTxoRuns( YC txo, int length ) throws Exception
    {
        final OI txt = txo.I;
        final int runslen = txt.getNumFonts();
        for ( int i = 0; i < runslen; i++ ) {
            final PI tlt = txt.getRuns();
            putShort((short) tlt.getFontPos( i ));
            putShort((short) tlt
                       .getFont(i).getLegacyNewIndex());
            putZeros(4);
        }
        putShort((short) length);
        putShort((short) 0);
        putZeros(4);
    }

    public class SharedString {
        ZI.R_2 text;
        int index;
        SharedString next;
    }
    public void writeCustomFormat( GD mask ) throws Exception
    {
        {
            short flags = 0;
            if ( !mask.isHAlignDefined() ) {
                flags |= (1 << 0);
            }
            if ( !mask.isVAlignDefined() ) {
                flags |= (1 << 1);
            }
            if ( !mask.isWrapDefined() ) {
                flags |= (1 << 2);
            }
            if ( !mask.isRotateDefined() ) {
                flags |= (1 << 3);
            }
            if ( !mask.isJustifyDefined() ) {
                flags |= (1 << 4);
            }
            if ( !mask.isIndentDefined() ) {
                flags |= (1 << 5);
            }
            if ( !mask.isShrinkToFitDefined() ) {
                flags |= (1 << 6);
            }
            flags |= (1 << 7);
            put((byte)flags);
        }
        {
            short flags = 0;
            flags = (1 << 6) | (1 << 7);
            if ( !mask.isLockedDefined() ) {
                flags |= (1 << 0);
            }
            if ( !mask.isHiddenDefined() ) {
                flags |= (1 << 1);
            }
            if ( !mask.isLeftBorderDefined() ) {
                flags |= (1 << 2);
            }
            if ( !mask.isRightBorderDefined() ) {
                flags |= (1 << 3);
            }
            if ( !mask.isTopBorderDefined() ) {
                flags |= (1 << 4);
            }
            if ( !mask.isBottomBorderDefined() ) {
                flags |= (1 << 5);
            }
            put((byte)flags);
        }
        {
            short flags = 0;
            flags = (1 << 3) | (1 << 4) | (1 << 5);
            if ( !mask.isFillPatternDefined() ) {
                flags |= (1 << 0);
            }
            if ( !mask.isPatternBGDefined() || ( mask.isFillPatternDefined() && mask.getFillPattern() == 0) ) {
                flags |= (1 << 1);
            }
            if ( !mask.isPatternFGDefined() || ( mask.isFillPatternDefined() && mask.getFillPattern() == 0) ) {
                flags |= (1 << 2);
            }
            put((byte)flags);
        }
        {
            short flags = 0;
            if ( mask.isValueFormatDefined() ) {
                flags |= (1 << 1);
            }
            if ( mask.isFontDefined() ) {
                flags |= (1 << 2);
            }
            if ( mask.isAlignDefined() ) {
                flags |= (1 << 3);
            }
            if ( mask.isBorderDefined() ) {
                flags |= (1 << 4);
            }
            if ( mask.isPatternDefined() ) {
                flags |= (1 << 5);
            }
            if ( mask.isProtectDefined() ) {
                flags |= (1 << 6);
            }
            put((byte)flags);
        }
        {
            short flags = 0;
            flags = (1 << 1);
            if ( mask.isCustomValueFormat() ) {
                flags |= (1 << 0);
            }
            putShort(flags);
        }
        {
            if ( mask.isValueFormatDefined() ) {
                ZI.HS format = mask.getValueFormat();
                if ( mask.isCustomValueFormat() ) {
                    ZI.E_2 bli = Z.getGroup().getBasicLocaleInfo( 0x40000001 );
                    format.unparse( Z.B, bli, m_cb );
                    final int cbAt = B;
                    putShort((short) 0);
                    writeString( m_cb );
                    m_buf_seeJavaDoc[cbAt] = (byte)(B - cbAt);
                    m_buf_seeJavaDoc[cbAt + 1] = (byte)((B - cbAt) >> 8);
                } else {
                    put((byte) 0);
                    put((byte)format.m_nIndexCode);
                }
            }
        }
        {
            if ( mask.isFontDefined() ) {
                putZeros(10);
                putShort((short)0x3fe0);
				putZeros(6);
                putShort((short)0x3fe0);
				putShort((short)1);
				putShort((short) 'P');
				putShort((short) 'S');
				putZeros(28);
                putShort((short)0x0401);
				putInt(0x00DC0400);
				putInt(0x5F1300B4);
				{
					int fontSize;
                    if ( mask.isFontSizeDefined() ) {
                        fontSize = mask.getFontSizeTwips();
                    } else {
                        fontSize = -1;
                    }
					putInt( fontSize );
				}
                short oData = 0;
                if ( mask.isFontItalic() ) {
                    oData |= 0x0002;
                }
                if ( mask.isFontStrikeout() ) {
                    oData |= 0x0080;
                }
                put((byte) oData);
                put((byte) 0);
                putShort((short) 0);
                {
                    short sData = 400;
                    if ( mask.isFontBold() ) {
                        sData = 700;
                    }
                    putShort(sData);
                }
                putShort((short) 0);
                put((byte) mask.getFontUnderline());
                putZeros(3);
                {
                    int fontColor = -1;
                    if ( mask.isFontColorDefined() ) {
                        int c = mask.getFontColor()
                            .getIndex();
                        fontColor = toExcelColor( c, 0 );
                    }
                    putInt( fontColor );
                }
                putInt(0);

                oData = 0;
                oData |= 0x0018;
                if ( !mask.isFontStyleDefined() ) {
                    oData |= 0x0002;
                }
                if ( !mask.isFontStrikeoutDefined() ) {
                    oData |= 0x0080;
                }
                put((byte) oData);
                put((byte) 0);
                putShort((short) 0);
                putInt(1);
                putInt( ( mask.isFontUnderlineDefined() ) ? 0 : 1 );
                putInt( ( mask.isFontStyleDefined() ) ? 0 : 1 );

                putInt(1);
                putInt(0);
                putInt(( 2147483647 ));
                putShort((short) 0x0001);
            }
        }
        {
            if ( mask.isAlignDefined() ) {
                short oData = 0;
                if ( mask.isHAlignDefined() ) {
                    oData |= (short) mask.getHAlignment();
                }
                if ( mask.isWrapDefined() ) {
                    oData |= 0x0008;
                }
                if ( mask.isVAlignDefined() ) {
                    oData |= ((short) mask.getVAlignment() << 4);
                }
                if ( mask.isRotateDefined() ) {
                    oData |= ((short) mask.getRotation() << 8);
                }
                putShort(oData);
                oData = 0;
                if ( mask.isIndentDefined() ) {
                    oData |= (short) mask.getIndent();
                }
                if ( mask.isShrinkToFitDefined() ) {
                    if ( mask.isShrinkToFit() ) {
                        oData |= 0x0010;
                    }
                }
                putShort(oData);
                putShort((short) 0x0000);
                putShort((short) 0x0000);
            }
        }
        {
            if ( mask.isBorderDefined() ) {
                O.E_2 border = mask.getBorder();
                short oStyles = (short) (( border.m_nLeftStyle ) | ( border.m_nRightStyle << 4 ) | ( border.m_nTopStyle << 8 ) | ( border.m_nBottomStyle << 12 ));
                short oData0 = (short)(borderColor((short)border.m_nLeftStyle, (short) border.m_nLeftColor.getIndex()) | (borderColor((short)border.m_nRightStyle, (short) border.m_nRightColor.getIndex()) << 7 ));
                if ( border.m_bDiagonalUp ) {
                    oData0 |= ( 1 << 15 );
                }
                if ( border.m_bDiagonalDown ) {
                    oData0 |= ( 1 << 14 );
                }
                int oData1 = 0;
                oData1 |= borderColor((short)border.m_nTopStyle, (short) border.m_nTopColor.getIndex());
                oData1 |= borderColor((short)border.m_nBottomStyle, (short) border.m_nBottomColor.getIndex()) << 7;
                oData1 |= borderColor((short)border.m_nDiagonalStyle, (short) border.m_nDiagonalColor.getIndex()) << (7+7);
                oData1 |= border.m_nDiagonalStyle << 21;
                putShort(oStyles);
                putShort(oData0);
                putInt(oData1);
            }
        }
        {
            if ( mask.isPatternDefined() ) {
                putShort((short)(mask.getFillPattern() << 10));
                {
                    int d = 0;
                    int b0 = mask.getBGColor()
                        .getIndex();
                    b0 = toExcelColor( b0, 1 );
                    int b1 = mask.getFGColor()
                        .getIndex();
                    b1 = toExcelColor( b1, 0 );
                    d = b0 |
                        ( ( b1 ) << ( 7 ) );
                    putShort((short)d);
                }
            }
        }
        {
            if ( mask.isProtectDefined() ) {
                short oData = 0;
                if ( mask.isLockedDefined() && mask.isLocked() ) {
                    oData |= 0x0001;
                }
                if ( mask.isHiddenDefined() && mask.isHidden() ) {
                    oData |= 0x0002;
                }
                putShort(oData);
            }
        }
    }

}
