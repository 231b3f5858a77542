#!/usr/bin/env bash
# Installs Debian's MariaDB server when it is missing, starts it on localhost when it is not
# running, and creates the database and user that src/main/resources/ApplicationParam.properties
# names. Runs as root.
set -e
if ! command -v mysqld_safe > /dev/null
then
   apt-get update
   DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping > /dev/null 2>&1
then
   mkdir -p /run/mysqld
   chown mysql:mysql /run/mysqld
   setsid mysqld_safe --bind-address=127.0.0.1 > /dev/null 2>&1 < /dev/null &
   for i in $(seq 60)
   do
      mariadb-admin ping > /dev/null 2>&1 && break
      sleep 1
   done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS adhij;
   CREATE USER IF NOT EXISTS 'adhij'@'localhost' IDENTIFIED BY 'adhij';
   GRANT ALL ON adhij.* TO 'adhij'@'localhost';"
