// The page side of the app's "Native" bridge. The app evaluates this file in every page it loads,
// then calls NativeCyyz.jsLoad once the page has finished.
(function () {
    if (window.NativeCyyz) return;
    var nextId = 1;
    var waiting = {};
    window.NativeCyyz = {
        // Calls Native.callNative(method, params, id). params is sent as is when it is a string,
        // otherwise as JSON; answer(err, data), when given, gets the app's answer.
        call: function (method, params, answer) {
            var id = -1;
            if (answer) {
                id = nextId++;
                waiting[id] = answer;
            }
            var text = typeof params === 'string' ? params : JSON.stringify(params || {});
            window.Native.callNative(method, text, id);
        },
        // The app's answer to a call: {id, method: 'success' or 'error', params}.
        callJs: function (msg) {
            var answer = waiting[msg.id];
            delete waiting[msg.id];
            if (!answer) return;
            if (msg.method === 'success') answer(null, msg.params);
            else answer(msg.params || {}, null);
        },
        // The page has loaded: {api, imgDomain, baseDir, url, urlParams}; the page's onNativeLoad,
        // if it has one, gets them.
        jsLoad: function (config) {
            NativeCyyz.config = config;
            if (typeof window.onNativeLoad === 'function') window.onNativeLoad(config);
        }
    };
})();
