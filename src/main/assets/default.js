// Bundled parser script: parse(source) gets the raw video source {"streams":[{"definition","url"}]}
// and returns the stream URL, the "hd" one if present, else the first.
function parse(source) {
    var streams = JSON.parse(source).streams || [];
    for (var i = 0; i < streams.length; i++) {
        if (streams[i].definition == "hd") return String(streams[i].url);
    }
    return streams.length > 0 ? String(streams[0].url) : "";
}
