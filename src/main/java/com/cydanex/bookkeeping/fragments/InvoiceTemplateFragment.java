/*
 * Shows a preview of one invoice template in a WebView. onCreateView binds the views, gets the
 * InvoiceThemeViewModel scoped to the activity, reads the template type from the arguments and
 * starts loading. RenderInvoiceTask then builds the HTML off the main thread from the view model's
 * invoice object, with that object's theme set to this page's template. Back on the main thread it
 * loads the HTML into the WebView. The progress bar gives way to the page once loading finishes or
 * fails.
 */
package com.cydanex.bookkeeping.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;
import com.cydanex.bookkeeping.utilities.Utils;

import app.invoice.InvoiceHtmlBuilder;
import app.viewmodel.InvoiceThemeViewModel;

public class InvoiceTemplateFragment extends Fragment
{
  /**
   * The framework re-creates the fragment through this constructor; templateType then comes back
   * from the arguments that the int constructor set.
   */
  public InvoiceTemplateFragment()
  {
  }

  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.pdfLoaderPB)
  ProgressBar pdfLoaderPB;

  private InvoiceThemeViewModel viewModel;

  /**
   * Created again on every load with the device settings current at that moment; the background
   * task then reads it.
   */
  private InvoiceHtmlBuilder htmlGenerator;
  /**
   * The theme id this page applies to the shared invoice object: a page made with the int
   * constructor and 3 sets theme 3 before each render.
   */
  private int templateType;

  @SuppressLint("SetJavaScriptEnabled")
  private void loadInvoiceHtml()
  {
    try
    {
      // LiveData.getValue returns whatever is held now, which is null if nothing has been set yet;
      // the builder receives that value unchanged.
      htmlGenerator = new InvoiceHtmlBuilder(getContext(), viewModel.getDeviceSettingLiveData().getValue(), null);
      Utils.applyWebViewSetting(webView);
      // THREAD_POOL_EXECUTOR runs several pages' tasks in parallel instead of one after another on
      // AsyncTask's default serial executor; doInBackground's lock exists because of this.
      new RenderInvoiceTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_settings_tamplate_view, container, false);
    ButterKnife.bind(this, view);
    // Scoped to the activity, so every template page in it shares one view model and, through it,
    // one invoice object.
    viewModel = new ViewModelProvider(requireActivity()).get(InvoiceThemeViewModel.class);
    // With no arguments, templateType keeps its field value, which is 0 after the no-arg
    // constructor.
    if (getArguments() != null) templateType = getArguments().getInt("templateType");
    // Runs on every view creation, so a page whose view is rebuilt renders again.
    loadInvoiceHtml();
    return view;
  }

  /**
   * Writes the type into the arguments as well as the field, because only the arguments survive
   * when the framework re-creates the fragment.
   */
  public InvoiceTemplateFragment(int templateType)
  {
    this.templateType = templateType;
    Bundle arguments = new Bundle();
    arguments.putInt("templateType", templateType);
    setArguments(arguments);
  }

  @SuppressLint("StaticFieldLeak")
  private class RenderInvoiceTask extends AsyncTask<Integer, Void, String>
  {
    @Override
    protected String doInBackground(Integer... integers)
    {
      String html;
      // Read outside the lock; a null object is still passed to generateHtml, just without a theme
      // set.
      InvoiceObject invoiceObject = viewModel.getInvoiceObject();
      // The invoice object is shared by the activity's template pages, whose tasks run at once:
      // each one sets its theme and generates its page under the view model's lock, so no other
      // page's theme comes in between.
      synchronized (viewModel)
      {
        if (invoiceObject != null)
          invoiceObject.setThemeId(templateType);
        html = htmlGenerator.generateHtml(invoiceObject);
      }
      return html;
    }

    @Override
    protected void onPostExecute(String checkHtml)
    {
      super.onPostExecute(checkHtml);
      // If the check fails, nothing is loaded and the loader shown in onPreExecute stays visible
      // while the WebView stays hidden.
      if (Utils.isStringNotNull(checkHtml))
      {
        webView.setWebViewClient(new WebViewClient()
        {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url)
          {
            // Links open inside this same WebView; returning true tells the WebView the navigation
            // has been handled here.
            view.loadUrl(url);
            return true;
          }

          @Override
          public void onPageFinished(WebView view, String url)
          {
            // Swaps the loader out for the rendered page once it has finished loading.
            webView.setVisibility(View.VISIBLE);
            pdfLoaderPB.setVisibility(View.GONE);
          }

          @Override
          public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
          {
            // An error also reveals the WebView, in whatever state it reached, and hides the
            // loader, so the spinner does not stay up.
            super.onReceivedError(view, request, error);
            pdfLoaderPB.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
          }
        });
        // The asset base URL makes relative paths in the HTML resolve to files under
        // assets/pdfTemplate, for example a stylesheet or image the template refers to.
        webView.loadDataWithBaseURL("file:///android_asset/pdfTemplate/", checkHtml, "text/html", "UTF-8", null);
      }
    }

    @Override
    protected void onPreExecute()
    {
      // Runs on the main thread before doInBackground and hides the page until onPageFinished or
      // onReceivedError shows it again.
      pdfLoaderPB.setVisibility(View.VISIBLE);
      webView.setVisibility(View.GONE);
    }
  }
}
