// Replacement of pdfviewpager's RemotePDFViewPager: downloads a PDF over HTTP into the cache folder, then the caller sets a PDFPagerAdapter.
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager extends PDFViewPager {

    /**
     * Starts the download at once. The file lands in the cache folder under the name taken from
     * the URL, which is where PDFPagerAdapter looks up a bare file name.
     */
    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        File dest = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        new DownloadFile(listener).download(url, dest.getAbsolutePath());
    }
}
