package dk.taltatix.beboerapp.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Hosts the NemID web client. The page frames the client's launcher, hands it the parameters when
 * it asks for them, and passes its base64 response back through the "NemIdBridge" interface. The
 * response is left for the screen that started the flow: MainActivity.flowResponse for a signing
 * inside a session, else LoginActivity.flowResponse for a log-in.
 */
class NemIDActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val baseUrl = intent.getStringExtra(getString(R.string.nemid_login_baseurl)) ?: ""
        val launcherUrl = intent.getStringExtra(getString(R.string.nemid_login_url)) ?: ""
        val parameters = intent.getStringExtra(getString(R.string.nemid_login_parameters)) ?: "{}"
        val width = intent.getStringExtra(getString(R.string.nemid_login_width)) ?: "320"
        val height = intent.getStringExtra(getString(R.string.nemid_login_height)) ?: "480"

        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(this, "NemIdBridge")

        val page = """
            <html><body style="margin:0">
            <iframe id="nemid" src="$launcherUrl" style="border:0;width:${width}px;height:${height}px"></iframe>
            <script>
            window.addEventListener("message", function(e) {
                var message = JSON.parse(e.data);
                if (message.command === "SendParameters") {
                    document.getElementById("nemid").contentWindow.postMessage(
                        JSON.stringify({command: "parameters", content: JSON.stringify($parameters)}), "$baseUrl");
                } else if (message.command === "changeResponseAndSubmit") {
                    NemIdBridge.onResponse(message.content);
                }
            });
            </script></body></html>
        """.trimIndent()
        webView.loadDataWithBaseURL(baseUrl, page, "text/html", "utf-8", null)
    }

    /** The web client's base64 response: a signed login, or an error code such as a cancel. */
    @JavascriptInterface
    fun onResponse(response: String) {
        if (UserSession.getInstance().isInitialized) MainActivity.flowResponse = response
        else LoginActivity.flowResponse = response
        runOnUiThread { finish() }
    }
}
