#!/usr/bin/perl
# gen-lib-r.pl APP_R_TXT OUT_DIR PACKAGE LIB_R_TXT
# Writes OUT_DIR/<package>/R.java with the library's own symbols (its R.txt) and the values aapt
# gave them in the app (APP_R_TXT). A symbol the app lacks is left out.
use strict; use warnings; use File::Path qw(make_path);
my ($app, $out, $pkg, $lib) = @ARGV;
my (%value, %types);
open(my $in, '<', $app) or die "$app: $!";
while (<$in>) { $value{"$1 $2 $3"} = $4 if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; }
close $in;
open($in, '<', $lib) or die "$lib: $!";
while (<$in>) {
  next unless /^(int(?:\[\])?) (\w+) (\w+) /;
  my $v = $value{"$1 $2 $3"};
  push @{$types{$2}}, "public static final $1 $3 = $v;" if defined $v;
}
close $in;
(my $dir = "$out/$pkg") =~ s{\.}{/}g;
make_path($dir);
open(my $o, '>', "$dir/R.java") or die "$dir/R.java: $!";
print $o "package $pkg;\n\npublic final class R {\n";
for my $t (sort keys %types) {
  print $o "  public static final class $t {\n", map("    $_\n", @{$types{$t}}), "  }\n";
}
print $o "}\n";
close $o;
