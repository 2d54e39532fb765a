/*
 * Gathers several single-method callbacks into one stateless class. Each method either forwards
 * its argument to a static helper, calls a method on it after a cast, or returns a fixed value, so
 * the calls may come in any order.
 */
package ads.bridge;

import android.util.JsonReader;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.MediaFileParser;

import transform.Source;
import transform.Converter;
import transform.Result;
import transform.Entry;
import transform.Results;
import transform.Mode;
import events.Handler;
import events.Dispatcher.Listener;
import filter.Evaluator;
import json.Reader;

public final class ParserAdapter implements
    Listener,
    Converter,
    Handler,
    Evaluator.Callback,
    Reader.Callback,
    CheckedFunction {
  /**
   * Both arguments are ignored, as there are no fields to set.
   */
  public ParserAdapter(SourceConfig.Options options, int i) {}

  @Override
  public void accept(Object target) {
    ((com.google.android.exoplayer2.drm.e.a) target).a();
  }

  @Override
  public Object apply(Object value) {
    // A value that is not a String throws ClassCastException.
    return MediaFileParser.a((String) value);
  }

  @Override
  public Result resolve(final Source source) {
    final Entry entry = source.entry;
    // The flag is true only when the entry's mode is CROSSED.
    return Results.wrap(new Result(
        entry.value(entry.start), entry.value(entry.end), entry.mode() == Mode.CROSSED), source);
  }

  @Override
  public Object parse(JsonReader reader) {
    return Reader.read(reader);
  }

  @Override
  public boolean evaluate(int i, int j, int k, int l, int m) {
    // Returns false whatever the five arguments are.
    return false;
  }

  @Override
  public void invoke(Object listener) {
    ((SourceConfig) listener).getClass();
  }

  public ParserAdapter() {}
}
