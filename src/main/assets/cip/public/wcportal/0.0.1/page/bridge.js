// the pages' side of the container's bridge: CroodsNative.exec calls a plugin, and the container
// hands each result back through CroodsBridge.onResult by its callback id
var cbs = {}, seq = 0;
window.CroodsBridge = {onResult: function (r) {
  var f = cbs[r.callbackId];
  if (!r.keepCallback) delete cbs[r.callbackId];
  if (f) f(r.message, r.code);
}};
function call(service, action, args, done) {
  var id = 'cb' + (++seq);
  if (done) cbs[id] = done;
  CroodsNative.exec(service, action, id, JSON.stringify(args || {}));
}

// a backend call through the RoutePlugin (method: a service id of SysCode); done gets {flag, errMsg, data}
function ask(method, params, done) {
  call('RoutePlugin', 'request', {m: method, p: params}, function (msg, code) {
    var r = code == 10000 ? JSON.parse(msg) : {};
    done(r.result ? JSON.parse(r.result) : {flag: false, errMsg: r.errorMessage || msg});
  });
}

// adds a line of text to box (and returns it); a tap on it runs tap
function line(box, text, tap) {
  var p = document.createElement('p');
  p.textContent = text;
  p.onclick = tap;
  box.appendChild(p);
  return p;
}
