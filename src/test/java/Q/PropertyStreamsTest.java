package Q;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.poi.hpsf.CustomProperties;
import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;

class PropertyStreamsTest {
    private static void store(H.ZZ file, String name, O_2 set) throws Exception {
        H.D_2 out = new H.D_2();
        set.Serialize(out);
        byte[] bytes = out.toByteArray();
        H.VI s = file.createStream(name, 18);
        s.write(bytes, 0, bytes.length);
        s.release();
    }

    @Test
    void propertyStreamsInTheCompoundFileReadBackWithPoi() throws Exception {
        B_2 builtIn = new B_2();
        builtIn.m_title = "Quarterly \u20ac report";
        builtIn.m_author = "Ann";
        builtIn.m_created = new Date(1_600_000_000_000L);
        builtIn.m_company = "Selnotia";
        S_2 custom = new S_2();
        custom.m_props.put("Client", "ACME");
        custom.m_props.put("Pages", 12);
        O_2 summary = new O_2();
        EI base = new EI(builtIn.GuidSummary, -1);
        summary.getSections().add(base);
        O_2 docSummary = new O_2();
        EI doc = new EI(builtIn.GuidDocument, -1);
        EI user = new EI(custom.GuidCustom, -1);
        docSummary.getSections().add(doc);
        docSummary.getSections().add(user);
        builtIn.Serialize(base, doc);
        custom.Serialize(user);

        H.ZZ file = new H.ZZ();
        assertThrows(Exception.class, () -> file.openStream("\u0005SummaryInformation", 18));
        store(file, "\u0005SummaryInformation", summary);
        store(file, "\u0005DocumentSummaryInformation", docSummary);
        // an open stream is rewritten in place and replaces the stored one on release
        H.VI w = file.createStream("Workbook", 18);
        w.write("abcdef".getBytes(StandardCharsets.US_ASCII), 0, 6);
        w.release();
        w = file.openStream("Workbook", 18);
        w.seek(2);
        w.write("XY".getBytes(StandardCharsets.US_ASCII), 0, 2);
        w.release();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        file.save(out);

        try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(out.toByteArray()))) {
            assertEquals("abXYef", new String(fs.createDocumentInputStream("Workbook").readAllBytes(),
                    StandardCharsets.US_ASCII));
            SummaryInformation si = (SummaryInformation) PropertySetFactory.create(fs.getRoot(),
                    SummaryInformation.DEFAULT_STREAM_NAME);
            assertEquals("Quarterly \u20ac report", si.getTitle());
            assertEquals("Ann", si.getAuthor());
            assertEquals(builtIn.m_created, si.getCreateDateTime());
            DocumentSummaryInformation dsi = (DocumentSummaryInformation) PropertySetFactory.create(fs.getRoot(),
                    DocumentSummaryInformation.DEFAULT_STREAM_NAME);
            assertEquals("Selnotia", dsi.getCompany());
            CustomProperties cp = dsi.getCustomProperties();
            assertEquals("ACME", cp.get("Client"));
            assertEquals(12, cp.get("Pages"));
        }
    }

    @Test
    void xfChecksumIsTheCrc32OfPolynomialAF() {
        F_2 crc = new F_2();
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0xBD0BE338, crc.update_crc(0, check, check.length));
        // a running checksum over two parts equals the one over the whole
        assertEquals(0xBD0BE338, crc.update_crc(crc.update_crc(0, check, 4), "56789".getBytes(), 5));
    }
}
