/*
 * Receives the app-list HTTP response, decodes its body to a string and passes it to
 * AppsFragment.parseChannels; unsuccessful responses and failures lead to no call. The charset
 * comes from the Content-Type header with UTF-8 as the default, and a byte order mark overrides
 * both.
 */
package app.remote.control;

import http.Callback;
import http.MediaType;
import http.Response;
import http.ResponseBody;

import internal.HttpUtil;

import stream.DataSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ResponseCallback implements Callback {
   /**
    * The fragment whose parseChannels receives the decoded body.
    */
   public final AppsFragment fragment;

   @Override
   public final void onFailure( IOException e) {
   }

   @Override
   public final void onResponse( Response response) {
      try {
         ResponseBody body = response.body;
         if (response.isSuccessful()) {
            AppsFragment fragment = this.fragment;
            String str;
            DataSource source = body.source();
            Throwable primaryError = null;

            try {
               MediaType contentType = body.contentType();
               Charset charset = StandardCharsets.UTF_8;
               if (contentType != null) {

                  try {
                     if (contentType.charset != null) {
                        // An unknown or malformed charset name raises IllegalArgumentException,
                        // which leaves UTF-8 in place.
                        charset = Charset.forName(contentType.charset);
                     }
                  } catch (IllegalArgumentException ignored) {
                  }
               }

               // a byte order mark overrides the declared charset
               int bom = source.select(HttpUtil.UNICODE_BOMS);
               // select returns the index of the matched mark in HttpUtil.UNICODE_BOMS, or -1 when
               // none matches; indexes 0 to 4 map to the charsets below.
               switch(bom) {
                  case -1:
                     break;
                  case 0:
                     charset = StandardCharsets.UTF_8;
                     break;
                  case 1:
                     charset = StandardCharsets.UTF_16BE;
                     break;
                  case 2:
                     charset = StandardCharsets.UTF_16LE;
                     break;
                  case 3:
                     charset = HttpUtil.UTF_32BE;
                     break;
                  case 4:
                     charset = HttpUtil.UTF_32LE;
                     break;
                  default:
                     throw new AssertionError();
               }

               str = source.readString(charset);
            } catch (Throwable error) {
               primaryError = error;
               throw error;
            } finally {
               // The source is always closed; if closing fails while another error is already
               // propagating, the close error is attached to that error as suppressed instead of
               // replacing it.
               if (source != null) {
                  if (primaryError == null) {
                     source.close();
                  } else {
                     try {
                        source.close();
                     } catch (Throwable closeError) {
                        primaryError.addSuppressed(closeError);
                     }
                  }
               }
            }

            // Called on the thread that runs this callback; parseChannels moves its view work to
            // the UI thread.
            fragment.parseChannels(str);
         }
      } catch (Throwable thrown) {
         // Rethrows any error unchanged, checked ones included, since onResponse declares none.
         throw sneakyThrow(thrown);
      }
   }

   public ResponseCallback(AppsFragment fragment) {
      super();
      this.fragment = fragment;
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as it is.
      throw (T) thrown;
   }
}
