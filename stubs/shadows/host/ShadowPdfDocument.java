// Robolectric shadow standing in for android.graphics.pdf.PdfDocument, whose native PDF writer the
// host lacks. Each page's Canvas draws into a white Bitmap of the page's size (in points, one pixel
// a point); a finished page is kept as a JPEG, and writeTo writes a PDF 1.4 file with one page per
// finished page, at its PageInfo size, showing that JPEG (an image XObject with /DCTDecode).
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private final List<PdfDocument.PageInfo> pageInfos = new ArrayList<>();
    private final List<byte[]> pageJpegs = new ArrayList<>();
    private Bitmap pageBitmap;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        // Unlike PdfDocument, throws no IllegalStateException when a page is still open or the
        // document is closed, so a new page just replaces the open page's bitmap.
        pageBitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(),
                Bitmap.Config.ARGB_8888);
        pageBitmap.eraseColor(Color.WHITE);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(pageBitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Unlike PdfDocument, does not check that this is the open page or call its finish, so its
        // Canvas stays set, and getPages, not shadowed, never lists the pages kept here.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        pageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        pageBitmap.recycle();
        pageBitmap = null;
        pageInfos.add(page.getInfo());
        pageJpegs.add(jpeg.toByteArray());
    }

    // Objects: 1 the catalog, 2 the page tree, then for each page its page, its content stream
    // (which draws the image over the whole page) and its image.
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // Unlike PdfDocument, writes even while a page is open or after close, leaving out a page
        // that is not yet finished.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        int objects = 2 + 3 * pageInfos.size();
        long[] offsets = new long[objects + 1];
        // The header's second line, a comment of four bytes above 127, marks the file as binary.
        write(pdf, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");

        offsets[1] = pdf.size();
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageInfos.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        offsets[2] = pdf.size();
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [ " + kids + "] /Count " + pageInfos.size()
                + " >>\nendobj\n");

        for (int i = 0; i < pageInfos.size(); i++) {
            int page = 3 + 3 * i;
            int width = pageInfos.get(i).getPageWidth();
            int height = pageInfos.get(i).getPageHeight();
            byte[] jpeg = pageJpegs.get(i);

            offsets[page] = pdf.size();
            write(pdf, page + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " "
                    + height + "] /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >>"
                    + " /Contents " + (page + 1) + " 0 R >>\nendobj\n");

            String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q";
            offsets[page + 1] = pdf.size();
            write(pdf, (page + 1) + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n"
                    + content + "\nendstream\nendobj\n");

            offsets[page + 2] = pdf.size();
            write(pdf, (page + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + width
                    + " /Height " + height + " /ColorSpace /DeviceRGB /BitsPerComponent 8"
                    + " /Filter /DCTDecode /Length " + jpeg.length + " >>\nstream\n");
            pdf.write(jpeg);
            write(pdf, "\nendstream\nendobj\n");
        }

        long xref = pdf.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects + 1) + "\n0000000000 65535 f \n");
        for (int object = 1; object <= objects; object++) {
            table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offsets[object]));
        }
        table.append("trailer\n<< /Size ").append(objects + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        out.write(pdf.toByteArray());
    }

    private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
        pdf.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
