package Q;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class PropertyStreamsTest {
    @Test
    void xfChecksumIsTheCrc32OfPolynomialAF() {
        F_2 crc = new F_2();
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        // The ASCII digits "123456789" are the usual CRC check input, and the result must equal
        // this check value.
        assertEquals(0xBD0BE338, crc.update_crc(0, check, check.length));
        // a running checksum over two parts equals the one over the whole
        assertEquals(0xBD0BE338, crc.update_crc(crc.update_crc(0, check, 4), "56789".getBytes(), 5));
    }
}
