package parser;

// A media link the sniffer found.
public class ParseResult {
    private final String url;

    /**
     * Holds the link exactly as the WebView requested it.
     */
    public ParseResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
