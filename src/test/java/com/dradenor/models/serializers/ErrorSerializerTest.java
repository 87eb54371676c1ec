/*
 * Checks how an error answer becomes an exception. ErrorSerializer.fromHttpStatusCode picks a
 * OnePageException subclass by status and fills it from a JSON body. ErrorCompat does the same
 * from fields already read, and S3XmlErrorSerializer reads an S3 XML error. The class uses plain
 * JUnit with no Robolectric runner, because only parsing is involved.
 */
package com.dradenor.models.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradenor.api.exceptions.ErrorCompat;
import com.dradenor.api.exceptions.S3XmlErrorSerializer;
import com.dradenor.exceptions.BadRequestException;
import com.dradenor.exceptions.MethodNotAllowedException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.exceptions.PaymentRequiredException;
import com.dradenor.exceptions.S3Exception;

import org.junit.Test;

/** An error answer of the server becomes the exception that the app's callers tell apart. */
public class ErrorSerializerTest {

    /**
     * The %d placeholder takes the status, so the body and the HTTP status always agree. errors
     * maps a field name to its message.
     */
    private static final String BODY = "{\"status\":%d,\"message\":\"Bad\",\"error_name\":\"invalid\","
            + "\"error_message\":\"Wrong input\",\"errors\":{\"stage\":\"Stage is wrong\"}}";

    @Test
    public void statusesMapToTheirExceptionsWithTheBody() {
        // A 400 gives BadRequestException, with error_message, error_name and the errors map
        // copied from the body.
        OnePageException e = ErrorSerializer.fromHttpStatusCode(400, String.format(BODY, 400));
        assertTrue(e instanceof BadRequestException);
        assertEquals(400, e.getStatus());
        assertEquals("Wrong input", e.getErrorMessage());
        assertEquals("invalid", e.getErrorName());
        assertEquals("Stage is wrong", e.getErrors().get("stage"));

        assertTrue(ErrorSerializer.fromHttpStatusCode(402, String.format(BODY, 402)) instanceof PaymentRequiredException);
        assertTrue(ErrorSerializer.fromHttpStatusCode(405, String.format(BODY, 405)) instanceof MethodNotAllowedException);

        // A body that is not JSON with an unmapped 500 still gives the base OnePageException and
        // keeps the status.
        OnePageException other = ErrorSerializer.fromHttpStatusCode(500, "not json");
        assertEquals(OnePageException.class, other.getClass());
        assertEquals(500, other.getStatus());
    }

    @Test
    public void gsonErrorBodyKeepsItsStatus() {
        // Fields already read into ErrorCompat follow the same status mapping, so 405 gives
        // MethodNotAllowedException.
        OnePageException e = new ErrorCompat(405, "m", "n", "Already completed action", null).toObject();
        assertTrue(e instanceof MethodNotAllowedException);
        assertEquals("Already completed action", e.getErrorMessage());
    }

    @Test
    public void s3XmlErrorBecomesS3Exception() {
        // Code becomes the error name and Message becomes the error message.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                + "<Message>Request has expired</Message></Error>";
        OnePageException e = S3XmlErrorSerializer.INSTANCE.from(xml);
        assertTrue(e instanceof S3Exception);
        assertEquals("AccessDenied", e.getErrorName());
        assertEquals("Request has expired", e.getErrorMessage());
        // fromHttpStatusCode also recognises an XML body, so a 403 carrying S3 XML gives
        // S3Exception.
        assertTrue(ErrorSerializer.fromHttpStatusCode(403, xml) instanceof S3Exception);
        // XML whose root is not an Error element is not read as an S3Exception.
        assertTrue(S3XmlErrorSerializer.INSTANCE.from("<PostResponse><Key>a</Key></PostResponse>").getClass() != S3Exception.class);
    }
}
