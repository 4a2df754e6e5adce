// The app evaluates this in place of a page that failed to load: a message and a retry.
(document.body || document.documentElement).innerHTML =
    '<div style="padding:48px 16px;text-align:center;color:#666">' +
    '<p>页面加载失败，请检查网络后重试</p>' +
    '<button onclick="Native.callNative(\'reLoad\', \'\', -1)">重新加载</button></div>';
