/*
 * Binds the fragment_view_document layout, whose RelativeLayout root holds a WebView, a TextView,
 * a PDFView from the com.github.barteksc.pdfviewer library and a ContentLoadingProgressBar. Either
 * inflate overload builds the tree and passes it to bind. bind finds all four views by id and
 * throws NullPointerException naming the first one absent.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

import dk.taltatix.beboerapp.R;

public final class FragmentViewDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView economyContent;

  @NonNull
  public final TextView empty;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private FragmentViewDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView economyContent, @NonNull TextView empty, @NonNull PDFView pdfView,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.economyContent = economyContent;
    this.empty = empty;
    this.pdfView = pdfView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflated root as the result, and parent only supplies layout params. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewDocumentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.economy_content;
      WebView economyContent = rootView.findViewById(id);
      if (economyContent == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      // A missing progress view is reported by getResourceName as android:id/progress, since the
      // id belongs to the android package.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, so a tree with all four ids under another root
      // type fails with ClassCastException.
      return new FragmentViewDocumentBinding((RelativeLayout) rootView, economyContent, empty,
          pdfView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
