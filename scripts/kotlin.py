#!/usr/bin/env python3
"""Compiles the Kotlin that is in the build (the ad SDK's API layer and any Kotlin under stubs/) with
kotlinc into target/classes, before javac; Java sources of stubs/ and R are read for resolution.
Argument: the compile class path. The Kotlin files out of the build are named in README.md."""
import glob, subprocess, sys

KOTLIN = ['src/main/java/com/cleveradssolutions/sdk', 'src/main/java/com/cleveradssolutions/mediation/api',
          'src/main/java/com/cleveradssolutions/mediation/DebugUnit.kt',
          'src/main/java/com/cleveradssolutions/mediation/core/MediationParameters.kt']
files = [f for k in KOTLIN for f in ([k] if k.endswith('.kt') else glob.glob(k + '/**/*.kt', recursive=True))]
files += glob.glob('stubs/**/*.kt', recursive=True)
if files:
    subprocess.run(['java', '-cp', 'target/kotlinc/*', 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                    '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xjvm-default=all', '-nowarn',
                    '-cp', sys.argv[1], '-d', 'target/classes', 'stubs', 'target/generated-sources/r']
                   + files, check=True)
